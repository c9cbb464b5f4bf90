package pelvaVo;

import javax.swing.JApplet;

public class PelvaVoApplet extends JApplet {

	private String Name;

	/**
	 * Applet entry point that builds the same panel as main, including the name prompt.
	 */
	@Override
	public void init() {
		// applet object maken
		PelvaVo hoofdpaneel = new PelvaVo();
		// add applet object aan screen
		setContentPane(hoofdpaneel);
	}

}
