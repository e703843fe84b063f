package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB form of a parameter element: its type and variable name, both required attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "varname"
})
@XmlRootElement(name = "parameter")
public class Parameter {

	@XmlAttribute(required = true)
	protected String type;

	@XmlAttribute(required = true)
	protected String varname;

	/**
	 * Gets the value of the type property.
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Gets the value of the varname property.
	 * 
	 */
	public String getVarname() {
		return varname;
	}
}
