package model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB root of one intrinsic data file: a list of intrinsic elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "intrinsic"
})
@XmlRootElement(name = "intrinsicList")
public class IntrinsicList {

	// The field can still be null after unmarshalling, so read it only through getIntrinsic.
	@XmlElement(required = true)
	protected List<Intrinsic> intrinsic;

	/**
	 * Gets the value of the intrinsic property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 */
	public List<Intrinsic> getIntrinsic() {
		// Created on first use so callers can add to an empty list; the list returned is the one
		// this object holds.
		if (intrinsic == null) {
			intrinsic = new ArrayList<Intrinsic>();
		}
		return this.intrinsic;
	}
}
