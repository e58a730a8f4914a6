package com.obmerex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the windows as a user would: finds components, clicks, answers file choosers and message
 * dialogs that a click opens. Also finds a free port for a test server.
 */
public class SwingTestSupport {
	public static final long TIMEOUT_MS = 10000;

	public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// A menu's items hang on its popup, not among its own components.
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : children) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	/** The first component of the type whose text (buttons, labels) or name equals textOrName. */
	public static <T extends Component> T find(Container root, Class<T> type, String textOrName) {
		for (T c : findAll(root, type)) {
			String text = c instanceof AbstractButton ? ((AbstractButton) c).getText()
					: c instanceof JLabel ? ((JLabel) c).getText() : null;
			if (textOrName.equals(text) || textOrName.equals(c.getName()))
				return c;
		}
		throw new AssertionError("No " + type.getSimpleName() + " '" + textOrName + "'");
	}

	/** The last showing frame of the type, such as the one a main has just opened. */
	public static <T extends Frame> T shownFrame(Class<T> type) {
		T found = null;
		for (Frame f : Frame.getFrames())
			if (type.isInstance(f) && f.isShowing())
				found = type.cast(f);
		return found;
	}

	/** A port that was free a moment ago. */
	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	public static void onEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Clicks on the EDT without waiting, for a click that opens a modal dialog. */
	public static void clickLater(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	public static void click(AbstractButton button) {
		onEdt(button::doClick);
	}

	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("Timed out waiting");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for a showing window that holds a component of the type. */
	public static Window waitForWindow(Class<? extends Component> content) {
		Window[] found = new Window[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !findAll(w, content).isEmpty())
					found[0] = w;
			return found[0] != null;
		});
		return found[0];
	}

	/** Answers the file chooser that shows next with the file. */
	public static void chooseFile(File file) {
		Window w = waitForWindow(JFileChooser.class);
		JFileChooser chooser = findAll(w, JFileChooser.class).get(0);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Closes the message dialog that shows next and returns its message. */
	public static String dismissMessage() {
		Window w = waitForWindow(JOptionPane.class);
		JOptionPane pane = findAll(w, JOptionPane.class).get(0);
		String message = String.valueOf(pane.getMessage());
		onEdt(w::dispose);
		return message;
	}
}
