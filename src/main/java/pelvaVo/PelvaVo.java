package pelvaVo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Root panel that shows exactly one child panel at a time and holds the player name, level list
 * and scores.
 */
public class PelvaVo extends JPanel{
	
	/**
	 * Initialisatie van globale variabelen voor afmeting scherm
	 */
	static final int SCHERM_BREEDTE = 1000;
	static final int SCHERM_HOOGTE = 700;
	

	private int level = 0;
	private int totaletijd;

	/**
	 * Declaratie van de score- en levelgegevens van PelvaVo
	 */
	private ReadScore readScore;
	private List<String> levels = new ArrayList<String>();
	public String Name;
	private int highscore;
	private HashMap<String, Integer> highscores = new HashMap<String, Integer>();
	
	private JPanel activePanel;


	public static void main(String[] args) {

		JFrame window = new JFrame("Murky Maze");
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setSize(PelvaVo.SCHERM_BREEDTE, PelvaVo.SCHERM_HOOGTE);

		// Center frame
		Dimension frameSize = window.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the frame on the screen, e.g. a 1920x1080 screen and a 1000x700 frame give
		// location (460, 190).
		window.setLocation((screenSize.width / 2) - (frameSize.width / 2), (screenSize.height / 2)
				- (frameSize.height / 2));

		PelvaVo hoofdpaneel = new PelvaVo();
		window.setContentPane(hoofdpaneel);

		window.setVisible(true);
		

	}

	public PelvaVo() {
		/* vraagt de spelernaam op en registreert die met score 0 */
		Name = JOptionPane.showInputDialog("Name: ");
		// Registers the entered name with score 0. If the dialog is cancelled, the name is null
		// and becomes a null key in the map.
		getHighscores().put(Name, 0);
		// initialiseren lay-out (geen borders)
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		

		// maak instantie aan van een menupanel
		activePanel = new MenuPanel(this);

		// add activePanel toevoegen
		this.add(activePanel);
		// geeft terrug of een component (jpanel) geldig is volgens de 'layout manager'
		this.validate();
		
		// Level image names in play order. getSizeLevels counts these entries.
		levels.add("level_1.png");
		levels.add("level_2.png");
		levels.add("level_3.png");
		levels.add("level_4.png");
		

		
	}

	/**
	 * Removes the current panel before adding the new one so the BoxLayout holds a single child.
	 * It validates before repainting so the new layout is what gets painted.
	 */
	public void switchPanel(JPanel toActivate) {
		this.remove(activePanel);
		activePanel = toActivate;
		this.add(activePanel);
		activePanel.requestFocus();
		this.validate(); // (= update)
		this.repaint();
	}
	


	// switch naar het menu panel
	public void switchPanel() {
		switchPanel(new MenuPanel(this));
	}
	
	// sluit het panel
	public void closePanel() {
		// Only repaints, with no validate. activePanel still refers to the removed panel.
		this.remove(activePanel);
		this.repaint();

	}
	//getter methode van het level
	public int getLevel() {
		return level;
	}
	//setter methode van het level
	public void setLevel(int level) {
		this.level = level;
	}
	//geeft het aantal levels terug
	public int getSizeLevels() {
		return getLevels().size();
		
	}
	//methode die de levels bijhoudt
	public List<String> getLevels() {
		return levels;
	}
	// setter methode van de levels
	public void setLevels(List<String> levels) {
		this.levels = levels;
	}

	public int getTotaletijd() {
		return totaletijd;
	}

	public void setTotaletijd(int totaletijd) {
		this.totaletijd = totaletijd;
	}

	public ReadScore getReadScore() {
		return readScore;
	}

	public void setReadScore(ReadScore readScore) {
		this.readScore = readScore;
	}

	public List<String> getpotions() {
		return null;
		
	}
	//geeft de meegegeven naam terug
	public String getName(String Name) {
		return Name;
	}
	//geef de hoogste score terug
	public int getHighScore() {
		return highscore;
	}
	//methode die de beste score bijhoudt
	public void setHighScore(int highScore){
		this.highscore = highScore;
		
	}
	//methode die de besten scores alemaal bijhoudt
	public HashMap<String, Integer> getHighscores() {
		return highscores;
	}

	public void setHighscores(HashMap<String, Integer> highscores) {
		this.highscores = highscores;
	}

}
