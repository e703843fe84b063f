/*
 * Each call builds a new unmarshaller, so wrapper parses intrinsics.xml and the latency file again
 * every time and throws AssertionError when the name is absent.
 */
package model;

import java.awt.Color;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

/**
 * Reads the shipped data files through the "model" JAXB context, as MainClass does.
 */
class ShippedData {

	static MnemonicLTList latencies() throws Exception {
		return (MnemonicLTList) unmarshaller().unmarshal(ShippedData.class.getResource("/data/LatencyThroughput.xml"));
	}

	static IntrinsicWrapper wrapper(String name) throws Exception {
		IntrinsicList list = (IntrinsicList) unmarshaller().unmarshal(ShippedData.class.getResource("/data/intrinsics.xml"));
		for (Intrinsic intrinsic : list.getIntrinsic()) {
			// This is an exact, case-sensitive match on the name, and the first match wins.
			if (intrinsic.getName().equals(name))
				return new IntrinsicWrapper(intrinsic, Color.GRAY, latencies());
		}
		throw new AssertionError("no intrinsic " + name);
	}

	private static Unmarshaller unmarshaller() throws Exception {
		return JAXBContext.newInstance("model").createUnmarshaller();
	}
}
