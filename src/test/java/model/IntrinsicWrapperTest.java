/*
 * Checks IntrinsicWrapper.filter on entries of the shipped intrinsics.xml, each wrapped by
 * ShippedData, with filters built from technology, category and type sets, a search text and the
 * supported switch. The expectations fix how the parts combine: any member of one set is enough,
 * while every set given and the text must all match.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class IntrinsicWrapperTest {

	private static boolean passes(String name, Set<String> techs, Set<String> categories, Set<String> types,
			String text) throws Exception {
		// The tests pass null for each part they leave unconstrained; the last argument is the
		// supported switch.
		return ShippedData.wrapper(name).filter(new Filter(techs, categories, types, text, false));
	}

	private static boolean isType(String name, String type) throws Exception {
		return passes(name, null, null, Set.of(type), null);
	}

	@Test
	void groupsCombineWithOrInsideAndAndAcross() throws Exception {
		assertTrue(passes("_mm_add_ps", Set.of("SSE", "AVX"), null, null, null));
		assertFalse(passes("_mm_add_ps", Set.of("SSE2"), null, null, null));
		assertTrue(passes("_mm_add_ps", Set.of("SSE"), Set.of("Load", "Arithmetic"), Set.of("Mask", "Floating Point"), "addps"));
		assertFalse(passes("_mm_add_ps", Set.of("SSE"), Set.of("Load"), null, null));
		assertFalse(passes("_mm_add_ps", Set.of("SSE"), null, Set.of("Integer"), null));
		// Technology and category both match here, so only the search text "paddd" makes the
		// result false.
		assertFalse(passes("_mm_add_ps", Set.of("SSE"), Set.of("Arithmetic"), null, "paddd"));
	}

	@Test
	void searchMatchesVexFormsOnlyWhereMarkedAndReturnTypeAndHeaderOnlyWhole() throws Exception {
		assertTrue(passes("_mm_add_ps", null, null, null, "VADDPS"));
		// VADDPS matches _mm_add_ps in either case, but vpaddd is expected not to match
		// _mm_add_epi32.
		assertFalse(passes("_mm_add_epi32", null, null, null, "vpaddd"));
		assertTrue(passes("_xgetbv", null, null, null, "unsigned __int64"));
		// Return type and header text must match whole: "__int64" alone and "xmmintrin" without
		// ".h" fail.
		assertFalse(passes("_xgetbv", null, null, null, "__int64"));
		assertTrue(passes("_mm_add_ps", null, null, null, "xmmintrin.h"));
		assertFalse(passes("_mm_add_ps", null, null, null, "xmmintrin"));
	}

	@Test
	void typesFollowTheNameWhereTheDataGivesNone() throws Exception {
		assertTrue(isType("_pdep_u32", "Integer"));
		assertFalse(isType("_pdep_u32", "Floating Point"));
		assertFalse(isType("_mm512_mask_compress_epi32", "Floating Point"));
		assertFalse(isType("_mm_sin_ps", "Integer"));
		assertTrue(isType("_mm_cvtps_epi32", "Inter-Type"));
		assertFalse(isType("_mm_add_ps", "Inter-Type"));
		assertTrue(isType("_mm512_kand", "Mask"));
		assertTrue(isType("__rdtsc", "Other"));
		assertFalse(isType("_mm_add_ps", "Other"));
	}

	@Test
	void supportedNeedsEveryFlagOfTheIntrinsic() throws Exception {
		// The flags are loaded before the filter runs; with the supported switch, every flag of
		// the intrinsic must be in the file, so _mm512_kand is expected to fail.
		System.setProperty("cpuinfo", "stubs/cpuinfo");
		try {
			CPUID.load();
			Filter supported = new Filter(null, null, null, null, true);
			assertTrue(ShippedData.wrapper("_pdep_u32").filter(supported));
			assertFalse(ShippedData.wrapper("_mm512_kand").filter(supported));
		} finally {
			System.clearProperty("cpuinfo");
		}
	}
}
