/*
 * Drives CPUID.load and isSupported through the "cpuinfo" property, first with a temporary file
 * that has no flags line, then with stubs/cpuinfo.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CPUIDTest {

	@Test
	void namesAreMatchedWithTheFlagsOfTheStandInCpu() throws Exception {
		Path noFlags = Files.createTempFile("cpuinfo", "");
		// This file has a Features line but no line starting with "flags", so load returns false,
		// the flags stay null and every name is unsupported.
		Files.writeString(noFlags, "processor\t: 0\nFeatures\t: fp asimd aes\n");
		try {
			System.setProperty("cpuinfo", noFlags.toString());
			assertFalse(CPUID.load());
			assertFalse(CPUID.isSupported("SSE"));

			System.setProperty("cpuinfo", "stubs/cpuinfo");
			assertTrue(CPUID.load());
			assertTrue(CPUID.isSupported("SSE4.1"));
			assertTrue(CPUID.isSupported("AES"));
			assertTrue(CPUID.isSupported("SSE3"));
			assertTrue(CPUID.isSupported("LZCNT"));
			// The name is cut at ':' to "Misc", which is a group, so the answer is true without
			// any flag.
			assertTrue(CPUID.isSupported("Misc: AES, FP16C, MPX, RDRAND, RTM, SHA..."));
			assertTrue(CPUID.isSupported("SVML"));
			assertFalse(CPUID.isSupported("AVX-512"));
			assertFalse(CPUID.isSupported("AVX512F"));
			assertFalse(CPUID.isSupported("SHA"));
		} finally {
			System.clearProperty("cpuinfo");
			Files.delete(noFlags);
		}
	}
}
