/*
 * Starts the program and checks the title suffix, the 20 rows in order, and three row colours
 * taken from IGGlobal's main colours. It also checks that every row gets its details built but
 * hidden without any click.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import model.IGGlobal;

class StartupTest {

	@Test
	void opensOneColouredRowPerIntrinsicSortedByBaseName() throws Exception {
		try (StartedProgram program = new StartedProgram()) {
			assertTrue(program.frame.getTitle().endsWith(" - v3.0.1"));
			assertEquals(Arrays.asList("_mm_add_epi32", "_mm256_add_epi32", "_mm_add_pi16", "_mm_add_ps",
					"_mm512_mask_add_ps", "_mm_aesenc_si128", "_mm_blendv_ps", "_mm_cmpistri",
					"_mm512_mask_compress_epi32", "_mm_cvtps_epi32", "_mm256_fmadd_ps", "_mm_hadd_ps",
					"_mm512_kand", "_mm256_loadu_pd", "_lzcnt_u32", "_pdep_u32", "__rdtsc", "_mm_shuffle_epi8",
					"_mm_sin_ps", "_xgetbv"), program.visibleNames());
			// SSE2, AVX-512 and Other are entries 2, 10 and 15 of the tech list
			String[] colors = IGGlobal.getMainColor();
			assertEquals(Color.decode(colors[2]), program.row("_mm_add_epi32").intrinsic.getColor());
			assertEquals(Color.decode(colors[10]), program.row("_mm512_kand").intrinsic.getColor());
			assertEquals(Color.decode(colors[15]), program.row("__rdtsc").intrinsic.getColor());
			// Without any click, the background loading builds every row's details, still hidden
			List<IntrinsicPanel> rows = program.find(IntrinsicPanel.class);
			// Polls every 50 ms for up to 5 seconds until each row holds its description pane,
			// since the background loading adds the panes after the window opens.
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
					&& rows.stream().anyMatch(p -> !p.isAncestorOf(p.descriptionPane));)
				Thread.sleep(50);
			// The checks run on the event dispatch thread so that the component tree is read while
			// Swing is not changing it.
			StartedProgram.onEdt(() -> rows.forEach(p -> {
				assertTrue(p.isAncestorOf(p.descriptionPane), p.intrinsic.getFullName(false));
				assertFalse(p.descriptionPane.getParent().isVisible(), p.intrinsic.getFullName(false));
			}));
		}
	}
}
