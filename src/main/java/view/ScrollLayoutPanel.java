package view;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * Panel for a scroll pane's view that takes the viewport's width, so its rows wrap to the window,
 * and keeps its own height, so it scrolls vertically.
 */
@SuppressWarnings("serial")
public class ScrollLayoutPanel extends JPanel implements Scrollable {

	private static final int UNIT_INCREMENT = 16;

	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return UNIT_INCREMENT;
	}

	// One page, less one unit so a line of the last page stays in sight
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		int page = (orientation == SwingConstants.VERTICAL) ? visibleRect.height : visibleRect.width;
		// Never below one unit, so a tiny viewport still scrolls. E.g. a height of 400 gives 384,
		// and a height of 10 gives 16.
		return Math.max(page - UNIT_INCREMENT, UNIT_INCREMENT);
	}

	/**
	 * The viewport sets the panel's width, so there is no horizontal scrolling. The height below
	 * is left to the preferred size.
	 */
	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
