/*
 * Starts the program through PelvaVo.main, through its constructor and through the applet's init,
 * each time answering the name prompt. Then checks the window, the menu, the first maze the Start
 * button opens and the menu's score list.
 */
package pelvaVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Start as a program and as an applet, the menu's Start button and its scores. */
class StartTest {

	@AfterEach
	void sluit() throws Exception {
		Speler.sluit();
	}

	@Test
	void mainOpensCentredWindowWithNameAndMenu() throws Exception {
		PelvaVo spel = Speler.start("Ann");
		JFrame venster = (JFrame) SwingUtilities.getWindowAncestor(spel);
		Dimension scherm = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals(new Dimension(PelvaVo.SCHERM_BREEDTE, PelvaVo.SCHERM_HOOGTE), venster.getSize());
		// Centred: on a 1920 by 1080 screen a 1000 by 700 window has its corner at 460, 190.
		assertEquals(new Point(scherm.width / 2 - PelvaVo.SCHERM_BREEDTE / 2, scherm.height / 2
				- PelvaVo.SCHERM_HOOGTE / 2), venster.getLocation());
		assertEquals(0, spel.getHighscores().get("Ann"));
		assertInstanceOf(MenuPanel.class, spel.getComponent(0));
	}

	@Test
	void cancelledOrEmptyNameGoesOn() throws Exception {
		for (String naam : Arrays.asList(null, "")) {
			PelvaVo[] spel = new PelvaVo[1];
			// The constructor alone also asks for the name; beantwoord runs it off the event
			// thread and answers Cancel for null and an empty text for the empty name.
			Speler.beantwoord(() -> spel[0] = new PelvaVo(), naam);
			assertEquals(naam, spel[0].Name);
			// Either answer is kept as the name and gets a score of 0 under it, null included.
			assertEquals(0, spel[0].getHighscores().get(naam));
			assertInstanceOf(MenuPanel.class, spel[0].getComponent(0));
		}
	}

	@Test
	void appletInitBuildsTheSamePanel() throws Exception {
		PelvaVoApplet applet = new PelvaVoApplet();
		Speler.beantwoord(applet::init, "Bo");
		PelvaVo spel = (PelvaVo) applet.getContentPane();
		assertEquals(0, spel.getHighscores().get("Bo"));
		assertInstanceOf(MenuPanel.class, spel.getComponent(0));
	}

	@Test
	void startOpensTheFirstMaze() throws Exception {
		PelvaVo spel = Speler.start("Ann");
		// on the event thread, as the click, so that no tick comes between
		Speler.edt(() -> {
			((JButton) Speler.zoek(spel, JButton.class, "Start")).doClick();
			Doolhof doolhof = (Doolhof) spel.getComponent(0);
			ImageOfMaze img = Speler.veld(doolhof, "img");
			int posY = Speler.veld(doolhof, "posY");
			int grootte = Speler.veld(doolhof, "GROOTTE");
			assertEquals(0, (int) Speler.veld(doolhof, "posX"));
			// The ball's top and bottom pixels in column 0 are open, so the ball starts inside the
			// maze's entrance.
			assertTrue(grootte > 0 && img.RGBtoNORM(0, posY) && img.RGBtoNORM(0, posY + grootte), "ball in the entrance");
			assertEquals(10, ((List<?>) Speler.veld(doolhof, "PotionLijst")).size());
			assertEquals(5, ((List<?>) Speler.veld(doolhof, "WallLijst")).size());
			assertEquals("50", ((JLabel) Speler.zoek(doolhof, JLabel.class, null)).getText());
			return null;
		});
	}

	@Test
	void menuShowsScoresBestFirstAsTheyAreWhenItPaints() throws Exception {
		PelvaVo spel = Speler.start("Ann");
		// Scores added after the start appear at the next paint, sorted high to low, with Ann's 0
		// last.
		spel.getHighscores().put("Cas", 30);
		spel.getHighscores().put("Bo", 12);
		assertEquals(List.of("Cas   30", "Bo   12", "Ann   0"), Speler.getekend((MenuPanel) spel.getComponent(0)));
	}
}
