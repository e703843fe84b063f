package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "description")
public class Description {

    @XmlValue
    protected String value;
    @XmlAttribute
    protected Boolean code;

    /**
     * Gets the value of the value property.
     * 
     */
    public String getValue() {
        // Throws NullPointerException when the element had no text, since value is trimmed without
        // a null check.
        return value.trim();
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the code property.
     * 
     */
    public Boolean isCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     */
    public void setCode(Boolean value) {
        this.code = value;
    }

}
