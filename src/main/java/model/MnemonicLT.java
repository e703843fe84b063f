/*
 * Holds one mnemonic's latency and throughput figures for each processor family, bound from XML
 * through JAXB, and renders them as an HTML table for the UI. The base attribute is what
 * getMnemonic returns, and the family elements form a list that getFamily creates on demand.
 * displayInfoInPanel sorts that live list in place before walking it once, so the stored order
 * changes after any formatted call.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "base", "family" })
@XmlRootElement(name = "mnemonicLT")
public class MnemonicLT {

    @XmlAttribute(required = true)
    protected String base;
    // One entry per family element; stays null until it is unmarshalled or getFamily is first
    // called.
    @XmlElement(required = true)
    protected List<Family> family;

    public String getMnemonic() {
        return this.base;
    }

    /**
     * Gets the value of the family property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFamily().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Family }
     */
    public List<Family> getFamily() {
        // Creating the list lazily lets callers add entries without a null check, and later calls
        // return the same instance.
        if (family == null) {
            family = new ArrayList<Family>();
        }
        return family;
    }

    // only replaces a list that already exists
    public void setFamily(List<Family> family) {
        if (this.family != null)
            this.family = family;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // utilities for displaying elements on UI.

    // sorts families by decode base, descending
    static final Comparator<Family> _ORDER =
        new Comparator<Family>() {
            // Swapping the arguments reverses the natural String order, so for decode bases "A"
            // and "B" the result puts "B" first.
            public int compare(Family e1, Family e2) {
                return e2.getDecodeBase().compareTo(e1.getDecodeBase());
            }
        };

    // Returns HTML only when formatted is true, otherwise the empty string. The output is a header
    // row, then one row per family in _ORDER order, then an optional footnote.
    public String displayInfoInPanel(boolean formatted) {
        String strReturn = "";
        // Set when any shown latency or throughput contains an asterisk, and it decides whether
        // the footnote follows the table.
        boolean specialStar = false;

        if (formatted) {
            // start table here
            strReturn +=
                    "<div style='margin-top:5px;font-weight:bold;font-family:Lucida Grande;'>Latency & Throughput Information</div>";
            strReturn +=
                    "<table cellspacing=0 style='font-size:8px;font-family:Lucida Grande;'>";
            strReturn +=
                    "<tr bgcolor='#eeeeff'><td style='padding:2px 5px 2px 5px;'><b>CPUID(s)</b></td><td style='padding:2px 5px 2px 5px;'><b>Parameters</b></td><td style='padding:2px 5px 2px 5px;'><b>Latency</b></td><td style='padding:2px 5px 2px 5px;'><b>Throughput</b></td></tr>";
            Collections.sort(this.family, _ORDER);
            for (Family familyEntry : family) {
                strReturn += "<tr>";
                strReturn += "<td style='padding:2px 5px 2px 5px;'>";
                strReturn += "<font><b>";
                strReturn += (familyEntry.getDecodeBase() + "  ");
                strReturn += "</b>";
                strReturn += "</td>";
                strReturn += "<td style='padding:2px 5px 2px 5px;'>";
                // An empty parameter string leaves the cell blank instead of printing only the
                // trailing spaces.
                if (familyEntry.getParameters().length() != 0) {
                    strReturn += (familyEntry.getParameters() + "  ");
                }
                strReturn += "</td>";
                strReturn +=
                        "<td align='center' style='padding:2px 5px 2px 5px;'>";
                // A value equal to "0" counts as no figure. Latency "0" prints n/a, while "3*"
                // prints "3* " and sets specialStar.
                if (familyEntry.getLatency().compareToIgnoreCase("0") != 0) {
                    strReturn += (familyEntry.getLatency() + " ");
                    if (familyEntry.getLatency().contains("*"))
                        specialStar = true;
                } else {
                    strReturn += ("n/a");
                }
                strReturn += "</td>";
                strReturn +=
                        "<td align='center' style='padding:2px 5px 2px 5px;'>";
                // Follows the same rule as latency but is checked on its own, so either column
                // alone can bring in the footnote.
                if (familyEntry.getThroughput().compareToIgnoreCase("0") !=
                    0) {
                    strReturn += (familyEntry.getThroughput() + " ");
                    if (familyEntry.getThroughput().contains("*"))
                        specialStar = true;
                } else {
                    strReturn += ("n/a");
                }
                strReturn += "</td>";
                strReturn += "</tr>";
            }
            strReturn += "</table>";
            // The footnote is appended after the closing table tag, so it appears as text below
            // the table.
            if (specialStar) {
                strReturn +=
                        ("<font color=black size=2>* See Intel Architectures Optimization " +
                         "Reference Manual for additional remarks</font>");
            }
            return strReturn;
        }
        return strReturn;
    }
}
