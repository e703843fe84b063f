package model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for one intrinsic element, with fields accessed directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "CPUID",
    "category",
    "parameter",
    "description",
    "mnemonic",
    "header",
    "type"
})
@XmlRootElement(name = "intrinsic")
public class Intrinsic {

    /* one to many */
	@XmlElement(required = true)
    protected List<String> category;

    /* one to many */
	@XmlElement
    protected List<String> CPUID;

    /* one to many */
	@XmlElement(required = true)
    protected List<Parameter> parameter;

	@XmlElement(required = true)
	protected List<Description> description;

	@XmlElement(required = true)
	protected List<Mnemonic> mnemonic;

	// Compared exactly, case and all, against techList entries to choose the display color.
	@XmlAttribute(required = true)
	protected String tech;

	@XmlAttribute
	protected Boolean macro;

	@XmlAttribute
	protected Boolean vexEq;

	@XmlAttribute
	protected Boolean dontShowZeroUnmodMsg;


	@XmlAttribute
	protected Boolean sequence;

	@XmlAttribute
	protected String base;

	@XmlAttribute
	protected String rettype;

	@XmlAttribute
	protected String suffix;

	@XmlAttribute
	protected String name;

	@XmlElement
	protected String header;

	@XmlElement
	protected String type;

	/**
	 * Gets the value of the parameter property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the parameter property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getParameter().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Parameter }
	 * 
	 * 
	 */
	public List<Parameter> getParameter() {
		// Lazily created so callers never receive null, even when the XML had no such elements;
		// CPUID below has no such guard and can return null.
		if (parameter == null) {
			parameter = new ArrayList<Parameter>();
		}
		return this.parameter;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the description property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getDescription().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Description }
	 * 
	 * 
	 */
	public List<Description> getDescription() {
		if (description == null) {
			description = new ArrayList<Description>();
		}
		return this.description;
	}

	/**
	 * Gets the value of the mnemonic property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the mnemonic property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getMnemonic().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Mnemonic }
	 * 
	 * 
	 */
	public List<Mnemonic> getMnemonic() {
		if (mnemonic == null) {
			mnemonic = new ArrayList<Mnemonic>();
		}
		return this.mnemonic;
	}

	/**
	 * Gets the value of the category property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the category property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getCategory().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getCategory() {
		if (category == null) {
			category = new ArrayList<String>();
		}
		return this.category;
	}

	/**
	 * Gets the value of the tech property.
	 * 
	 */
	public String getTech() {
		return tech;
	}

	/**
	 * Sets the value of the tech property.
	 * 
	 */
	public void setTech(String value) {
		this.tech = value;
	}

	/**
	 * Gets the value of the macro property.
	 * 
	 */
	public Boolean isMacro() {
		return macro;
	}

	/**
	 * Sets the value of the macro property.
	 * 
	 */
	public void setMacro(Boolean value) {
		this.macro = value;
	}

	/**
	 * Sets the value of the vexEq property.
	 * 
	 */
	public void setVexEq(Boolean value) {
		this.vexEq = value;
	}

	/**
	 * Gets the value of the vexEq property.
	 * 
	 */
	public Boolean isVexEq() {
		return vexEq;
	}


	/**
	 * Sets the value of the dontShowZeroUnmodMsg property.
	 * 
	 */
	public void setDontShowZeroUnmodMsg(Boolean value) {
		this.dontShowZeroUnmodMsg = value;
	}

	/**
	 * Gets the value of the dontShowZeroUnmodMsg property.
	 * 
	 */
	public Boolean isDontShowZeroUnmodMsg() {
		return dontShowZeroUnmodMsg;
	}

	/**
	 * Gets the value of the sequence property.
	 * 
	 */
	public Boolean isSequence() {
		return sequence;
	}

	/**
	 * Sets the value of the sequence property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setSequence(Boolean value) {
		this.sequence = value;
	}

	/**
	 * Gets the value of the base property, deriving it from the name
	 * (without prefix and mask qualifier) when not set.
	 * 
	 */
	public String getBase() {
		// Derived from name once and cached in base, so later changes to name do not update it.
		// Name must be non-null here.
		if (this.base==null) {
			if (this.name.toLowerCase().contains("_mm")) {
				// For "_mm512_mask_add_ps" the text after the second underscore is "mask_add_ps",
				// and stripping the mask qualifier then leaves "add_ps".
				this.base = this.name.substring(this.name.indexOf('_',1)+1);
				if (this.base.toLowerCase().startsWith("mask_") ||
						this.base.toLowerCase().startsWith("maskz_") ||
						this.base.toLowerCase().startsWith("mask2_") ||
						this.base.toLowerCase().startsWith("mask3_") ||
						this.base.toLowerCase().startsWith("mmask_")) {
					// Only a single qualifier is removed; anything after it is kept as-is.
					this.base = this.base.substring(this.base.indexOf('_',1)+1);
				}
			} else {
				// For names without "_mm", everything after the first underscore is kept; a
				// leading double underscore leaves a leading '_' behind, which the next step
				// strips.
				this.base = this.name.substring(this.name.indexOf('_')+1);
				if (this.base.charAt(0)=='_') {
					// The offset comes from name, not base, so the amount removed depends on where
					// the first underscore sits in the original name.
					this.base = this.base.substring(this.name.indexOf('_')+1);
				}
			}
		}
		return this.base;
	}

	/**
	 * Sets the value of the base property.
	 * 
	 */
	public void setBase(String value) {
		this.base = value;
	}

	/**
	 * Gets the value of the rettype property.
	 * 
	 */
	public String getRettype() {
		return rettype;
	}

	/**
	 * Sets the value of the rettype property.
	 * 
	 */
	public void setRettype(String value) {
		this.rettype = value;
	}

	/**
	 * Gets the value of the suffix property.
	 * 
	 */
	public String getSuffix() {
		return suffix;
	}

	/**
	 * Sets the value of the suffix property.
	 * 
	 */
	public void setSuffix(String value) {
		this.suffix = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the header property.
	 * 
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * Sets the value of the header property.
	 * 
	 */
	public void setHeader(String value) {
		this.header = value;
	}

	public List<String> getCPUID() {
		return CPUID;
	}

	public void setCPUID(List<String> value) {
		this.CPUID = value;
	}

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }


}
