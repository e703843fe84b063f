/*
 * Drives the main window through StartedProgram: the search text, the clear button, the
 * technology, type and category filters, expanding and collapsing rows, and the Supported switch.
 * Each test starts the program afresh and closes its window when done, and 20 rows are expected
 * when no filter applies.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * Each job of the main window, driven through the program as MainClass starts it.
 */
class MainViewTest {

	/**
	 * These are the three rows the AVX-512 filter is expected to show, in display order.
	 */
	private static final List<String> AVX512 = Arrays.asList("_mm512_mask_add_ps", "_mm512_mask_compress_epi32", "_mm512_kand");

	@Test
	void searchFindsTheVexFormAndClearBringsAllRowsBack() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			program.type("vaddps");
			// Typing vaddps is expected to show the SSE row and the AVX-512 masked form, in row
			// order.
			assertEquals(Arrays.asList("_mm_add_ps", "_mm512_mask_add_ps"), program.visibleNames());

			// Clicks every button that has an icon; this is expected to clear the search and bring
			// back all 20 rows.
			for (JButton b : program.find(JButton.class)) {
				if (b.getIcon() != null)
					StartedProgram.onEdt(() -> b.doClick());
			}
			assertEquals(20, program.visibleNames().size());
		}
	}

	@Test
	void technologyFilterShowsOnlyItsRowsAndAllShowsEveryRow() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			program.click("AVX-512");
			assertEquals(AVX512, program.visibleNames());
			assertFalse(program.button("All").isSelected());

			program.click("All");
			assertEquals(20, program.visibleNames().size());
		}
	}

	@Test
	void checkingEveryTechnologyOrUncheckingTheLastFallsBackToAll() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			AbstractButton all = program.button("All");
			// Checking every technology in turn is expected to select All again and uncheck the
			// single boxes, SSE among them.
			String[] techs = { "MMX", "SSE", "SSE2", "SSE3", "SSSE3", "SSE4.1", "SSE4.2", "AVX", "AVX2", "FMA",
					"AVX-512", "Misc: AES, FP16C, MPX, RDRAND, RTM, SHA...", "Bit Manipulation: BMI, LZCNT",
					"OS: FSGSBASE, FXSR, XSAVE, ...", "SVML", "Other" };
			for (String tech : techs)
				program.click(tech);
			assertTrue(all.isSelected());
			assertFalse(program.button("SSE").isSelected());

			// SVML alone shows only _mm_sin_ps; unchecking it leaves no technology checked, so All
			// comes back.
			program.click("SVML");
			assertEquals(Arrays.asList("_mm_sin_ps"), program.visibleNames());
			program.click("SVML");
			assertTrue(all.isSelected());
			assertEquals(20, program.visibleNames().size());
		}
	}

	@Test
	void typeFilterShowsOnlyRowsOfThatType() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			program.click("Mask");
			assertEquals(Arrays.asList("_mm512_kand"), program.visibleNames());
		}
	}

	@Test
	void categoryFilterShowsOnlyRowsOfThatCategory() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			program.click("Swizzle");
			assertEquals(Arrays.asList("_mm_blendv_ps", "_mm512_mask_compress_epi32", "_mm_shuffle_epi8"),
					program.visibleNames());
		}
	}

	@Test
	void clickingARowShowsItsDetailsAndClickingAgainHidesThem() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			IntrinsicPanel addps = program.row("_mm_add_ps");
			program.clickRow("_mm_add_ps");
			assertTrue(addps.descriptionPane.isShowing());
			String details = addps.descriptionPane.getText();
			// The details are HTML, so the ampersand is looked for as &amp;.
			for (String part : new String[] { "Synopsis", "Operation", "xmmintrin.h", "vaddps",
					"Latency &amp; Throughput", "Skylake", "Haswell" })
				assertTrue(details.contains(part), part);

			program.clickRow("_pdep_u32");
			// Unlike the addps row with its Skylake and Haswell figures, this row's details are
			// expected to contain n/a.
			assertTrue(program.row("_pdep_u32").descriptionPane.getText().contains("n/a"));

			program.clickRow("_mm_add_ps");
			// A second click on the same row hides its details again.
			assertFalse(addps.descriptionPane.isShowing());
		}
	}

	@Test
	void expandAllAndCollapseAll() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			program.click("Expand All");
			// This checks the panel that holds each description, not the pane itself.
			for (IntrinsicPanel p : program.find(IntrinsicPanel.class))
				assertTrue(p.descriptionPane.getParent().isVisible());

			program.click("Collapse All");
			for (IntrinsicPanel p : program.find(IntrinsicPanel.class))
				assertFalse(p.descriptionPane.getParent().isVisible());
		}
	}

	@Test
	void supportedHidesWhatTheStandInCpuLacks() throws Exception {
		// The property is set before the program starts, and the Supported button is expected to
		// be enabled with this file.
		System.setProperty("cpuinfo", "stubs/cpuinfo");
		try (StartedProgram program = new StartedProgram()) {
			assertTrue(program.button("Supported").isEnabled());
			program.click("Supported");

			assertFalse(program.button("All").isSelected());
			// Supported is expected to check covered technologies such as SSE4.1 and leave AVX-512
			// unchecked, so its three rows are hidden and 17 of 20 remain.
			assertTrue(program.button("SSE4.1").isSelected());
			assertFalse(program.button("AVX-512").isSelected());
			List<String> shown = program.visibleNames();
			assertEquals(17, shown.size());
			assertTrue(shown.contains("_mm_add_ps"));
			for (String name : AVX512)
				assertFalse(shown.contains(name), name);
		} finally {
			System.clearProperty("cpuinfo");
		}
	}
}
