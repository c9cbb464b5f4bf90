package pelvaVo;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Does what a player does: starts the program, answers the name prompt, presses buttons and keys.
 */
class Speler {

	/** Runs start on another thread and answers its name prompt with naam (null: Cancel). */
	static void beantwoord(Runnable start, String naam) throws Exception {
		Thread t = new Thread(start);
		t.start();
		wachtOp(() -> dialoog() != null);
		JDialog dialoog = dialoog();
		edt(() -> {
			((JTextField) zoek(dialoog, JTextField.class, null)).setText(naam);
			String knop = UIManager.getString(naam == null ? "OptionPane.cancelButtonText" : "OptionPane.okButtonText");
			((JButton) zoek(dialoog, JButton.class, knop)).doClick();
			return null;
		});
		t.join(10000);
	}

	/** Starts the program through PelvaVo.main and returns its main panel, showing the menu. */
	static PelvaVo start(String naam) throws Exception {
		beantwoord(() -> PelvaVo.main(new String[0]), naam);
		wachtOp(() -> venster() != null);
		return (PelvaVo) venster().getContentPane();
	}

	static void klik(Container c, String tekst) throws Exception {
		edt(() -> klaar(((JButton) zoek(c, JButton.class, tekst))::doClick));
	}

	/** Presses a key: hands it to the key listeners the panel has, as the keyboard does. */
	static void toets(Component c, int code) throws Exception {
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		edt(() -> klaar(() -> Arrays.stream(c.getKeyListeners()).forEach(l -> l.keyPressed(e))));
	}

	/** The strings that paintComponent draws. */
	static List<String> getekend(MenuPanel menu) throws Exception {
		List<String> tekst = new ArrayList<>();
		BufferedImage beeld = new BufferedImage(menu.getWidth(), menu.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> klaar(() -> menu.paintComponent(new DebugGraphics(beeld.getGraphics()) {
			@Override
			public void drawString(String s, int x, int y) {
				tekst.add(s);
			}
		})));
		return tekst;
	}

	static <T> T edt(Callable<T> taak) throws Exception {
		List<T> uit = new ArrayList<>();
		Exception[] fout = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				uit.add(taak.call());
			} catch (Exception e) {
				fout[0] = e;
			}
		});
		if (fout[0] != null) {
			throw fout[0];
		}
		return uit.get(0);
	}

	/** Runs taak inside edt(...). */
	static Object klaar(Runnable taak) {
		taak.run();
		return null;
	}

	/** Writes the score file as ReadScore keeps it, in the working directory. */
	static void bewaar(Map<String, Integer> scores) throws Exception {
		try (ObjectOutputStream uit = new ObjectOutputStream(new FileOutputStream("fileone"))) {
			uit.writeObject(scores);
		}
	}

	static Map<?, ?> bewaard() throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream("fileone"))) {
			return (Map<?, ?>) in.readObject();
		}
	}

	/** Waits until klaar, asked on the event thread, holds. */
	static void wachtOp(Callable<Boolean> klaar) throws Exception {
		for (int i = 0; i < 1000; i++) {
			if (edt(klaar)) {
				return;
			}
			Thread.sleep(10);
		}
		fail("waited 10 s in vain");
	}

	@SuppressWarnings("unchecked")
	static <T> T veld(Object o, String naam) throws Exception {
		Field f = o.getClass().getDeclaredField(naam);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static void zet(Object o, String naam, Object waarde) throws Exception {
		Field f = o.getClass().getDeclaredField(naam);
		f.setAccessible(true);
		edt(() -> {
			f.set(o, waarde);
			return null;
		});
	}

	static Component zoek(Container c, Class<?> soort, String tekst) {
		for (Component k : c.getComponents()) {
			if (soort.isInstance(k) && (tekst == null || tekst.equals(((JButton) k).getText()))) {
				return k;
			}
			if (k instanceof Container) {
				Component r = zoek((Container) k, soort, tekst);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** Closes the program's windows between tests. */
	static void sluit() throws Exception {
		edt(() -> klaar(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose)));
	}

	static JDialog dialoog() {
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	static JFrame venster() {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f instanceof JFrame && ((JFrame) f).getContentPane() instanceof PelvaVo
					&& ((JFrame) f).getContentPane().getComponentCount() == 1) {
				return (JFrame) f;
			}
		}
		return null;
	}
}
