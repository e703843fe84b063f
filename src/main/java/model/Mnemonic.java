package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB form of a mnemonic element: the instruction base plus an optional parameters attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base",
    "parameters"
})
@XmlRootElement(name = "mnemonic")
public class Mnemonic {

	//
	// Instruction identifier
	//
	@XmlAttribute(required = true)
	protected String base;

	// Not required, so getParameters may return null.
	@XmlAttribute
	protected String parameters;

	/**
	 * Gets the value of the base property.
	 * 
	 */
	public String getBase() {
		return base;
	}

	/**
	 * Gets the value of the parameters property.
	 * 
	 */
	public String getParameters() {
		return parameters;
	}
}
