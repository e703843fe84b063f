/*
 * Unmarshals LatencyThroughput.xml and runs sortCombine, then checks that the mnemonics come out
 * sorted with one entry each and that findMnemonicObj ignores case.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MnemonicLTListTest {

	@Test
	void sortCombineMergesEntriesOfOneMnemonicAndFindIgnoresCase() throws Exception {
		MnemonicLTList list = ShippedData.latencies();
		list.sortCombine();

		List<String> mnemonics = new ArrayList<String>();
		for (MnemonicLT entry : list.getMnemonicLTList())
			mnemonics.add(entry.getMnemonic());
		assertEquals(List.of("addps", "aesenc", "paddd", "pdep", "pshufb"), mnemonics);

		MnemonicLT addps = list.findMnemonicObj("ADDPS");
		assertSame(list.getMnemonicLTList().get(0), addps);
		List<String> families = new ArrayList<String>();
		for (Family family : addps.getFamily())
			families.add(family.getBase());
		// Skylake comes before Haswell because sortCombine appends the later duplicate's families
		// to the first entry.
		assertEquals(List.of("Skylake", "Haswell"), families);

		// vaddps has no entry of its own, and the lookup compares whole mnemonics only.
		assertNull(list.findMnemonicObj("vaddps"));
	}
}
