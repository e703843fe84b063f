package model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Latency and throughput are kept as strings exactly as they appear in the XML attributes; nothing
 * here parses them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base",
    "parameters",
    "latency",
    "throughput",
    "additionalInfo"
})
@XmlRootElement(name = "family")
public class Family {

	@XmlAttribute(required = true)
	protected String parameters;

	//
	// Instruction identifier
	//
	@XmlAttribute(required = true)
	protected String base;

	@XmlAttribute(required = true)
	protected String latency;

	@XmlAttribute(required = true)
	protected String throughput;

	@XmlAttribute
	protected String additionalInfo;


	/**
	 * Gets the value of the parameters property.
	 * 
	 */
	public String getParameters() {
		return parameters;
	}

	/**
	 * Gets the value of the base property.
	 * 
	 */
	public String getBase() {
		return base;
	}
	/**
	 * Gets the value of the latency property.
	 * 
	 */
	public String getLatency() {
		return latency;
	}

	/**
	 * Gets the value of the throughput property.
	 * 
	 */
	public String getThroughput() {
		return throughput;
	}

	/**
	 * Gets the value of the additionalInfo property.
	 * 
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}


	// Returns the same raw base as getBase, with no decoding applied.
	public String getDecodeBase() {
		return base;
	}
}
