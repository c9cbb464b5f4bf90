package pelvaVo;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Menu: a Start button for the current level and the high scores, best first.
 */
public class MenuPanel extends JPanel implements ActionListener {

	private JButton startKnop;
	private PelvaVo mainVenster;

	public MenuPanel(PelvaVo mainVenster) {
		this.mainVenster = mainVenster;
		startKnop = new JButton("Start");
		startKnop.addActionListener(this);
		this.add(startKnop);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Read on every paint: the Menu button merges the saved scores into this map after the switch.
		List<Map.Entry<String, Integer>> scores = new ArrayList<>(mainVenster.getHighscores().entrySet());
		scores.sort(Map.Entry.comparingByValue(Comparator.reverseOrder()));
		for (int i = 0; i < scores.size(); i++) {
			g.drawString(scores.get(i).getKey() + "   " + scores.get(i).getValue(), this.getWidth() / 2 - 50, 100 + 25 * i);
		}
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Doolhof doolhof = new Doolhof(mainVenster);
		// Initialize comes after the switch because it reads the panel size.
		mainVenster.switchPanel(doolhof);
		doolhof.Initialize();
	}
}
