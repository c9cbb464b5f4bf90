package pelvaVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Merges the saved scores with this session's scores, keeps the best 10 and writes them back.
 */
public class ReadScore {

	private Map<String, Integer> highscores = new HashMap<String, Integer>();
	/**
	 * Static, so entries read by earlier instances stay and accumulate.
	 */
	public static Map<String, Integer> permanenthighscores = new HashMap<String, Integer>();

	private String saveDataPath;
	/**
	 * Relative name, resolved against the working directory and not saveDataPath.
	 */
	private String fileName = "fileone";
	/**
	 * Set when the saved file can't be read, so that it is not overwritten and its scores are kept.
	 */
	private boolean leesFout = false;

	public ReadScore(String Name, HashMap<String, Integer> highscores) {

		try {

			setSaveDataPath(ReadScore.class.getProtectionDomain()
					.getCodeSource().getLocation().toURI().getPath());

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.highscores = highscores;

		// Must run before the merge so permanenthighscores holds the file contents.
		ReadPermanentHighscores();

		List<Map.Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>(
				permanenthighscores.entrySet());

		if (permanenthighscores.get(Name) != null) {

			// Name must be a key in highscores, or unboxing null throws.
			if (permanenthighscores.get(Name) < highscores.get(Name)) {
				permanenthighscores.put(Name, highscores.get(Name));
			}

		}

		for (Map.Entry<String, Integer> entry : list) {

			// Each name ends up with the higher of its saved and session scores.
			highscores.merge(entry.getKey(), entry.getValue(), Math::max);
		}

		// houd enkel de 10 beste scores over
		while (highscores.size() > 10) {

			// Each pass drops one lowest score. On ties, the first one in HashMap iteration order
			// goes.
			String minKey = null;
			int minValue = Integer.MAX_VALUE;
			for (String key : highscores.keySet()) {
				int value = highscores.get(key);
				if (value < minValue) {
					minValue = value;
					minKey = key;
				}
			}

			highscores.remove(minKey);
		}

		// The caller's map is trimmed in place, because it is the same object.
		if (!leesFout) {
			WriteNewPermanentHighscores(highscores);
		}
	}

	// leest de opgeslagen highscores in, of maakt het bestand aan als het nog niet bestaat
	public void ReadPermanentHighscores() {

		File toRead = new File(fileName);

		if (toRead.isFile() == false) {

			// If no file exists yet, the current session map is written, which creates the file.
			WriteNewPermanentHighscores(highscores);

		} else {

			try (FileInputStream fis = new FileInputStream(toRead);
					ObjectInputStream ois = new ObjectInputStream(fis)) {

				@SuppressWarnings("unchecked")
				HashMap<String, Integer> mapInFile = (HashMap<String,Integer>) ois.readObject();

				// Any failure is printed, permanenthighscores keeps what it already had and the file
				// is left as it is.
				Iterator<Map.Entry<String, Integer>> it = mapInFile.entrySet().iterator();

				while (it.hasNext()) {

					Map.Entry<String, Integer> pair = it.next();

					permanenthighscores.put(pair.getKey(), pair.getValue());
				}

			} catch (Exception e) {
				e.printStackTrace();
				leesFout = true;
			}

		}

	}

	/**
	 * Overwrites the whole file on every call. Failures are only printed.
	 */
	public void WriteNewPermanentHighscores(Map<String, Integer> highscores) {
		try {
			FileOutputStream fileOut = new FileOutputStream(fileName);
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(highscores);
			out.close();
			fileOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getSaveDataPath() {
		return saveDataPath;
	}

	public void setSaveDataPath(String saveDataPath) {
		this.saveDataPath = saveDataPath;
	}

}
