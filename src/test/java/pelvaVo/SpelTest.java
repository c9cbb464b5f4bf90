/*
 * Plays a game started through PelvaVo.main: before each test the menu's Start button opens the
 * first maze, and later mazes open through Next Level. The tests drive it with Robot keys, key
 * events handed to its listeners, button clicks and direct calls. They read and set the Doolhof's
 * private fields by reflection, with the setting and most reads done on the event thread. Most
 * tests first set the potion count to zero, and those that call the game's steps themselves stop
 * spelTimer. Each test ends by disposing the windows.
 */
package pelvaVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A game started with the menu's Start button, played with its keys and buttons. */
class SpelTest {

	private Doolhof doolhof;
	private PelvaVo spel;
	private int grootte;
	private int[] stand;

	@BeforeEach
	void start() throws Exception {
		spel = Speler.start("Ann");
		druk("Start");
		grootte = veld("GROOTTE");
	}

	/** Presses the button that opens a maze and notes its time, walls, potions and light before the first tick. */
	private void druk(String knop) throws Exception {
		stand = Speler.edt(() -> {
			((JButton) Speler.zoek(spel, JButton.class, knop)).doClick();
			doolhof = (Doolhof) spel.getComponent(0);
			// Read in the same event-thread task as the click, so no timer tick can change them
			// first.
			return new int[] { veld("delay"), veld("aantalwalls"), veld("aantalpotions"), veld("STRAAL") };
		});
	}

	@AfterEach
	void sluit() throws Exception {
		Speler.sluit();
	}

	private int veld(String naam) throws Exception {
		return Speler.veld(doolhof, naam);
	}

	private String label() {
		return ((JLabel) Speler.zoek(doolhof, JLabel.class, null)).getText();
	}

	private boolean knop(String tekst) {
		return Speler.zoek(doolhof, JButton.class, tekst).isVisible();
	}

	private Timer timer(String naam) throws Exception {
		return Speler.veld(doolhof, naam);
	}

	/** Puts the ball with its centre on the point, on the event thread. */
	private void zetBal(int x, int y) throws Exception {
		// posX and posY are the ball's top left corner: with a size of 20, a centre at 100 gives
		// 90.
		Speler.zet(doolhof, "posX", x - grootte / 2);
		Speler.zet(doolhof, "posY", y - grootte / 2);
	}

	@Test
	void arrowKeysMoveTheBallUntilAClosedPixelInASpotOfLight() throws Exception {
		// no potions left: nothing to pick up and the walls can't end the game
		Speler.zet(doolhof, "aantalpotions", 0);
		ImageOfMaze img = Speler.veld(doolhof, "img");
		// A Robot sends real key presses through the focused window, unlike Speler.toets, which
		// calls the listeners directly.
		java.awt.Robot robot = new java.awt.Robot();
		java.awt.Point p = doolhof.getLocationOnScreen();
		robot.mouseMove(p.x + 500, p.y + 300);
		robot.keyPress(KeyEvent.VK_RIGHT);
		Speler.wachtOp(() -> veld("posX") > 0);
		robot.keyRelease(KeyEvent.VK_RIGHT);
		robot.keyPress(KeyEvent.VK_UP);
		Thread.sleep(300);
		robot.keyRelease(KeyEvent.VK_UP);
		Speler.wachtOp(() -> !((boolean[]) Speler.veld(doolhof, "move"))[2]);
		int posX = veld("posX");
		int posY = veld("posY");
		boolean dicht = false;
		// Each pixel in the row just above the ball, across its width, is tested; one closed pixel
		// is enough.
		for (int x = posX; x <= posX + grootte; x++) {
			dicht |= !img.RGBtoNORM(x, posY - 1);
		}
		assertTrue(dicht, "stopped by a closed pixel above");

		// The A key clears all four movement flags.
		Speler.toets(doolhof, KeyEvent.VK_A);
		assertEquals("[false, false, false, false]", Arrays.toString((boolean[]) Speler.veld(doolhof, "move")));

		BufferedImage beeld = new BufferedImage(doolhof.getWidth(), doolhof.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 2; i++) {
			Speler.edt(() -> Speler.klaar(() -> doolhof.paintComponent(beeld.getGraphics())));
		}
		int straal = veld("STRAAL");
		int licht = 0;
		for (int x = 0; x < beeld.getWidth(); x += 3) {
			for (int y = 120; y < beeld.getHeight(); y += 3) {
				double afstand = Math.hypot(x - posX - grootte / 2, y - posY - grootte / 2);
				int rood = beeld.getRGB(x, y) >> 16 & 0xff;
				// Beyond twice the radius plus 3 the painted image must be dark; between the
				// ball's size and the radius, where the maze image itself is bright, it must be
				// lit; the band in between is not checked.
				if (afstand > 2 * straal + 3) {
					assertTrue(rood < 20, "dark at " + x + "," + y);
				} else if (afstand > grootte && afstand < straal && (img.GiveImageBack().getRGB(x, y) >> 16 & 0xff) > 200) {
					assertTrue(rood > 100, "lit at " + x + "," + y);
					licht++;
				}
			}
		}
		// At least 21 lit samples, so the light check cannot pass on an empty band.
		assertTrue(licht > 20);
	}

	@Test
	void countdownStartsOnTheFirstMoveRightAndEndsTheGame() throws Exception {
		Speler.zet(doolhof, "aantalpotions", 0);
		spel.setTotaletijd(40);
		assertFalse(timer("countDownTimer").isRunning());
		Speler.toets(doolhof, KeyEvent.VK_RIGHT);
		Speler.wachtOp(() -> label().equals("49"));
		// Cutting delay to 1 lets the countdown reach its end without waiting out the other 49
		// steps.
		Speler.zet(doolhof, "delay", 1);
		Speler.wachtOp(() -> label().equals("Game Over!"));
		assertTrue(knop("Menu"));
		// Game over removes the panel's key listeners and clears the four movement flags.
		assertEquals(0, doolhof.getKeyListeners().length);
		assertEquals("[false, false, false, false]", Arrays.toString((boolean[]) Speler.veld(doolhof, "move")));
		assertEquals(40, spel.getHighscores().get("Ann"));
	}

	@Test
	void potionsAreTakenAndApplyTheirType() throws Exception {
		timer("spelTimer").stop();
		List<Potion> potions = Speler.veld(doolhof, "PotionLijst");
		// Five potions are taken in turn; the list's last potion is never chosen, so at least one
		// stays in the list.
		for (PotionsType type : Arrays.asList(PotionsType.SPEED, PotionsType.SPEED, PotionsType.RANGE, PotionsType.TIME,
				PotionsType.WALL)) {
			// one that no other potion lies close enough to be taken with it
			Potion potion = potions.subList(0, potions.size() - 1).stream().filter(p -> potions.stream()
					.allMatch(q -> q == p || Math.hypot(p.getPosX() - q.getPosX(), p.getPosY() - q.getPosY()) > grootte))
					.findFirst().get();
			potion.setType(type);
			zetBal(potion.getPosX(), potion.getPosY());
			int stap = veld("verplaatsing");
			int straal = veld("STRAAL");
			int tijd = veld("delay");
			int aantal = veld("aantalpotions");
			Speler.edt(() -> Speler.klaar(doolhof::gotPotion));
			assertFalse(potions.contains(potion));
			assertEquals(aantal - 1, veld("aantalpotions"));
			int extraStap = (int) veld("verplaatsing") - stap;
			int extraStraal = (int) veld("STRAAL") - straal;
			int extraTijd = (int) veld("delay") - tijd;
			if (type == PotionsType.SPEED) {
				// SPEED adds 1 to 5 to the step only while it is below 20; at 20 or more it stays.
				assertTrue(stap < 20 ? extraStap >= 1 && extraStap <= 5 : extraStap == 0, type + " " + extraStap);
				// the next SPEED potion finds the step at 20, the most it grows from
				Speler.zet(doolhof, "verplaatsing", 20);
			} else if (type == PotionsType.RANGE) {
				// RANGE widens the light by 1 to 30 and also raises the step by 3, here from 20 to
				// 23.
				assertTrue(extraStraal >= 1 && extraStraal <= 30 && extraStap == 3);
			} else if (type == PotionsType.TIME) {
				assertTrue(extraTijd >= 1 && extraTijd <= 30);
			}
		}
		Speler.wachtOp(() -> Speler.veld(doolhof, "COLORPLAYER") == Color.CYAN && !(boolean) Speler.veld(doolhof, "wallOn"));
		// A delayWall of 100 ends the WALL potion's effect sooner: the ball turns black while the
		// walls are still off, then the walls come back on.
		Speler.zet(doolhof, "delayWall", 100);
		Speler.wachtOp(() -> Speler.veld(doolhof, "COLORPLAYER") == Color.BLACK && !(boolean) Speler.veld(doolhof, "wallOn"));
		Speler.wachtOp(() -> Speler.veld(doolhof, "COLORPLAYER") == Color.BLACK && (boolean) Speler.veld(doolhof, "wallOn"));
	}

	@Test
	void wallsWalkTurnAtClosedPixelsAndEndTheGameUnlessImmune() throws Exception {
		int aantal = veld("aantalpotions");
		Speler.zet(doolhof, "aantalpotions", 0);
		List<Wall> walls = Speler.veld(doolhof, "WallLijst");
		int[] begin = walls.stream().mapToInt(Wall::getPosX).toArray();
		// Waits until some wall has moved on its own, then stops spelTimer so only the calls below
		// move them.
		Speler.wachtOp(() -> !Arrays.equals(begin, walls.stream().mapToInt(Wall::getPosX).toArray()));
		timer("spelTimer").stop();

		ImageOfMaze img = Speler.veld(doolhof, "img");
		Wall wall = walls.get(0);
		int x;
		do {
			x = wall.getPosX();
		} while (Speler.edt(() -> doolhof.MoveWalls(0, 5)) == 5 && wall.getPosX() == x + 5);
		// turned without a step, at a closed pixel or 20 px from the edge
		assertEquals(x, wall.getPosX());
		assertTrue(!img.RGBtoNORM(x + 6, wall.getPosY() + wall.getSIZE() / 2) || x + 6 >= img.getWidth() - 20);

		zetBal(wall.getPosX(), wall.getPosY());
		doolhof.gotWall();
		Speler.zet(doolhof, "aantalpotions", aantal);
		// With the potions restored, touching a wall while wallOn is false leaves the game
		// running; only with wallOn true does it end the game.
		Speler.zet(doolhof, "wallOn", false);
		doolhof.gotWall();
		assertNotEquals("Game Over!", label());
		Speler.zet(doolhof, "wallOn", true);
		doolhof.gotWall();
		assertEquals("Game Over!", label());
	}

	@Test
	void rightEdgeEndsTheLevelAndNextLevelOpensEachMaze() throws Exception {
		Speler.zet(doolhof, "aantalpotions", 0);
		ImageOfMaze img = Speler.veld(doolhof, "img");
		List<Integer> uitgang = img.vindGang(img.getWidth() - 1, 1);
		// Puts the ball's right side the step plus 2 px short of the image's right edge: with
		// width 1000, size 20 and step 10, the centre is at 978 and posX at 968, so one step right
		// brings the right side to 998.
		zetBal(img.getWidth() - grootte / 2 - veld("verplaatsing") - 2, uitgang.get(0));
		spel.setTotaletijd(7);
		Speler.toets(doolhof, KeyEvent.VK_RIGHT);
		Speler.wachtOp(() -> knop("Next Level"));
		assertTrue(knop("Menu"));
		assertFalse(timer("countDownTimer").isRunning());
		// Finishing the level adds the delay left at that moment to the total time, 7 here, and
		// stores the sum as the player's score.
		assertEquals(7 + veld("delay"), spel.getTotaletijd());
		assertEquals(spel.getTotaletijd(), spel.getHighscores().get("Ann"));

		// Each Next Level opens the following maze, with a longer delay, more walls, fewer potions
		// and a smaller light radius than the one before.
		for (int level = 1; level < spel.getSizeLevels(); level++) {
			int[] vorige = stand;
			druk("Next Level");
			assertEquals(level, spel.getLevel());
			assertTrue(stand[0] > vorige[0] && stand[1] > vorige[1] && stand[2] < vorige[2] && stand[3] < vorige[3]);
			// LevelEnded, called directly, ends the maze without playing it; Next Level shows on
			// all but the last level.
			Speler.edt(() -> Speler.klaar(doolhof::LevelEnded));
			assertEquals(level < spel.getSizeLevels() - 1, knop("Next Level"));
		}
	}

	@Test
	void menuButtonMergesTheSavedScoresAndShowsTheBestTen() throws Exception {
		ReadScore.permanenthighscores.clear();
		HashMap<String, Integer> bewaard = new HashMap<>();
		bewaard.put("Ann", 200);
		bewaard.put("laag", 1);
		for (int i = 1; i <= 9; i++) {
			bewaard.put("n" + i, 1000 + i);
		}
		Speler.bewaar(bewaard);
		spel.setTotaletijd(300);
		Speler.edt(() -> Speler.klaar(doolhof::LevelEnded));
		spel.setLevel(2);
		Speler.klik(doolhof, "Menu");
		assertEquals(0, spel.getLevel());
		assertInstanceOf(MenuPanel.class, spel.getComponent(0));
		List<String> getekend = Speler.getekend((MenuPanel) spel.getComponent(0));
		// Merged there are eleven names; ten are shown, so laag at 1 drops out, n9 leads, and Ann,
		// below n1's 1001, comes last with the new total.
		assertEquals(10, getekend.size());
		assertEquals("n9   1009", getekend.get(0));
		assertEquals("Ann   " + spel.getTotaletijd(), getekend.get(9));
		assertEquals(spel.getHighscores(), Speler.bewaard());
	}

	@Test
	void mKeyGoesBackToTheMenu() throws Exception {
		Speler.zet(doolhof, "aantalpotions", 0);
		Speler.toets(doolhof, KeyEvent.VK_RIGHT);
		Speler.wachtOp(() -> timer("countDownTimer").isRunning());
		spel.setLevel(2);
		// M goes back to the menu as the Menu button does: level 0 and both timers stopped.
		Speler.toets(doolhof, KeyEvent.VK_M);
		assertEquals(0, spel.getLevel());
		assertInstanceOf(MenuPanel.class, spel.getComponent(0));
		assertFalse(timer("spelTimer").isRunning() || timer("countDownTimer").isRunning());
	}
}
