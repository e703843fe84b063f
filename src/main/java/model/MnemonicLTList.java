package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB root of LatencyThroughput.xml: one mnemonicLT element per instruction entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mnemonicLT" })
@XmlRootElement(name = "mnemonicLTList")
public class MnemonicLTList {

    // Null until an element is read or either accessor is called; getMnemonicLTList replaces null
    // with an empty list.
    @XmlElement(required = true)
    protected List<MnemonicLT> mnemonicLT;

    /**
     * Gets the live list of entries; it is never null.
     */
    public List<MnemonicLT> getMnemonicLTList() {
        if (mnemonicLT == null) {
            mnemonicLT = new ArrayList<MnemonicLT>();
        }
        return mnemonicLT;
    }

    // Keeps the given list itself, so later changes to it show here; null makes the next get start
    // an empty list.
    public void setMnemonicLTList(List<MnemonicLT> mnemonicLTList) {
        this.mnemonicLT = mnemonicLTList;
    }

    // sorts entries by mnemonic, ignoring case
    static final Comparator<MnemonicLT> _ORDER =
        new Comparator<MnemonicLT>() {
            // Throws NullPointerException when either entry has no mnemonic.
            public int compare(MnemonicLT e1, MnemonicLT e2) {
                return e1.getMnemonic().compareToIgnoreCase(e2.getMnemonic());
            }
        };

    /**
     * Sorts the entries by mnemonic and merges entries of the same mnemonic into the first of
     * them, which then holds the families of all of them.
     */
    public void sortCombine() {
        List<MnemonicLT> list = getMnemonicLTList();
        // The merge only sees equal mnemonics that are next to each other, so sorting must come
        // first. The sort is stable, so equal entries keep their file order.
        Collections.sort(list, _ORDER);
        // Walks backwards so removing entry i does not shift entries still to be checked. E.g. A1,
        // A2, A3: A3 merges into A2, then A2 into A1, so A1 holds the families of A1, A2 and A3 in
        // that order.
        for (int i = list.size() - 1; i > 0; i--) {
            if (_ORDER.compare(list.get(i - 1), list.get(i)) == 0) {
                list.get(i - 1).getFamily().addAll(list.remove(i).getFamily());
            }
        }
    }

    /**
     * Returns the entry of the given mnemonic, ignoring case, or null when there is none.
     */
    public MnemonicLT findMnemonicObj(String mnemonic) {
        // Returns the first match, which after sortCombine is the single merged entry.
        for (MnemonicLT entry : getMnemonicLTList()) {
            if (entry.getMnemonic().equalsIgnoreCase(mnemonic)) {
                return entry;
            }
        }
        return null;
    }
}
