/*
 * Checks how ReadScore merges a player's score with the score file fileone, and what
 * ImageOfMaze.vindGang returns on the first maze's left column.
 */
package pelvaVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The score file and the maze's openings, which the jobs rest on. */
class RegelTest {

	@Test
	void readScoreCreatesTheFileKeepsTheHigherScoreAndTheBestTen() throws Exception {
		// as in a fresh run of the program
		ReadScore.permanenthighscores.clear();
		// Deleted so that ReadScore has to create the file itself.
		new File("fileone").delete();
		HashMap<String, Integer> scores = new HashMap<>(Map.of("Zed", 5));
		new ReadScore("Zed", scores);
		assertEquals(5, Speler.bewaard().get("Zed"));

		HashMap<String, Integer> bewaard = new HashMap<>();
		for (int i = 0; i < 10; i++) {
			bewaard.put("t" + i, 2000 + i);
		}
		Speler.bewaar(bewaard);
		scores = new HashMap<>(Map.of("Xu", 3000));
		// Eleven scores, 2000 to 2009 and Xu's 3000: the lowest, t0, drops out and the file holds
		// the same ten.
		new ReadScore("Xu", scores);
		assertEquals(10, scores.size());
		assertEquals(3000, scores.get("Xu"));
		assertFalse(scores.containsKey("t0"));
		assertEquals(scores, Speler.bewaard());

		scores = new HashMap<>(Map.of("t5", 1));
		// A lower new score, 1 against the saved 2005, leaves the saved one in place.
		new ReadScore("t5", scores);
		assertEquals(2005, scores.get("t5"));
	}

	@Test
	void vindGangFindsTheFirstOpeningBelowTheStart() {
		ImageOfMaze img = new ImageOfMaze("level_1.png");
		List<Integer> ingang = img.vindGang(0, 1);
		// First value: an open pixel; second: a positive count; the pixel that count above the
		// first value is closed.
		assertTrue(ingang.get(1) > 0 && img.RGBtoNORM(0, ingang.get(0)) && !img.RGBtoNORM(0, ingang.get(0) - ingang.get(1)));
		assertEquals(List.of(-1, 0), img.vindGang(0, ingang.get(0) + ingang.get(1)));
	}
}
