/*
 * Starts the program through MainClass.main and keeps the visible MainView it opened. It finds
 * components by walking the content pane's tree and acts on them on the event dispatch thread
 * through invokeAndWait, so each call returns after Swing has handled it. Row clicks go through a
 * Robot as real mouse events, and close disposes the frame for try-with-resources.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import controller.MainClass;

/**
 * Starts the program through MainClass.main, as its start command does, then finds and drives the
 * components of its main window as a user would.
 */
class StartedProgram implements AutoCloseable {

	final MainView frame;

	StartedProgram() throws Exception {
		MainClass.main(new String[0]);
		MainView found = null;
		// If more than one MainView is visible, the last one getFrames returns is kept.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MainView && f.isVisible())
				found = (MainView) f;
		}
		assertNotNull(found, "the main window did not open");
		frame = found;
		// Waits until the event queue is empty so that the window is built before any lookup.
		new Robot().waitForIdle();
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	<T extends Component> List<T> find(Class<T> type) {
		List<T> found = new ArrayList<T>();
		find(frame.getContentPane(), type, found);
		return found;
	}

	private static <T extends Component> void find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			// The walk is depth-first, so results come in tree order, with each component before
			// its children.
			if (child instanceof Container)
				find((Container) child, type, found);
		}
	}

	// The first button or checkbox whose text, stripped of its tags, is the given one
	AbstractButton button(String text) {
		for (AbstractButton b : find(AbstractButton.class)) {
			// Tags are stripped so that an HTML text such as <html>SSE</html> compares as SSE.
			if (b.getText() != null && b.getText().replaceAll("\\<.*?\\>", "").equals(text))
				return b;
		}
		throw new AssertionError("no button " + text);
	}

	void click(String text) throws Exception {
		AbstractButton b = button(text);
		onEdt(() -> b.doClick());
	}

	void type(String text) throws Exception {
		JTextField field = find(JTextField.class).get(0);
		onEdt(() -> {
			field.setText(text);
			// setText fires no key event, so a KEY_RELEASED carrying the last character is sent
			// for the field's key listeners.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1)));
		});
	}

	IntrinsicPanel row(String name) {
		for (IntrinsicPanel p : find(IntrinsicPanel.class)) {
			if (p.intrinsic.getFullName(false).equals(name))
				return p;
		}
		throw new AssertionError("no row " + name);
	}

	// Moves the mouse onto the row's signature and clicks it
	void clickRow(String name) throws Exception {
		IntrinsicPanel p = row(name);
		Robot robot = new Robot();
		robot.waitForIdle();
		onEdt(() -> {
			frame.validate();
			// After validate, the top 16 pixels of the row are scrolled into view so that its
			// screen position is current before the mouse moves there.
			p.scrollRectToVisible(new Rectangle(0, 0, p.getWidth(), 16));
		});
		robot.waitForIdle();
		Point at = p.getLocationOnScreen();
		// 100 pixels right and 8 pixels down lands within the top 16 pixels of the row that were
		// scrolled into view.
		robot.mouseMove(at.x + 100, at.y + 8);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	List<String> visibleNames() throws Exception {
		List<String> names = new ArrayList<String>();
		onEdt(() -> {
			for (IntrinsicPanel p : find(IntrinsicPanel.class)) {
				if (p.isVisible())
					names.add(p.intrinsic.getFullName(false));
			}
		});
		return names;
	}

	public void close() throws Exception {
		onEdt(() -> frame.dispose());
	}
}
