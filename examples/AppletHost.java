// Does the part of a browser's applet host, which Java 17 no longer has: creates the applet,
// calls init() and shows it in a window. Run: java -cp target/classes examples/AppletHost.java
import javax.swing.JFrame;

import pelvaVo.PelvaVoApplet;

public class AppletHost {

	public static void main(String[] args) {
		PelvaVoApplet applet = new PelvaVoApplet();
		applet.init();
		JFrame window = new JFrame("pelvaVo applet");
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.add(applet);
		window.setSize(1000, 700);
		window.setVisible(true);
	}
}
