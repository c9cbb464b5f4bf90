/*
 * Runs one level of a dark maze game as a Swing panel: the player disc moves through the open
 * pixels of a scaled maze image, and only a spot cut into a darkness overlay is lit. A single
 * ActionListener serves both buttons and all three timers. Each spelTimer tick moves the player,
 * applies potions, checks wall hits, slides the walls and tests for the exit at the right edge.
 * countDownTimer counts delay down once per second and ends the game at zero. Initialize must run
 * once after the panel has a size, since it scales the maze, sizes the player and places potions
 * and walls.
 */
package pelvaVo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class Doolhof extends JPanel implements KeyListener, ActionListener {
	/**
	 * Seconds left on the countdown, starting at 50 times the level number plus one: level 0 gets
	 * 50 and level 2 gets 150. Whatever remains at the exit is added to the total time.
	 */
	private int delay;
	private int spelTimerDelay;
	/**
	 * Countdown of the WALL potion effect, set to 1000 by gotPotion and lowered by wallTimer
	 * ticks.
	 */
	private int delayWall;
	/**
	 * Player diameter in pixels, two thirds of the entrance corridor height; it stays 0 until
	 * Initialize runs.
	 */
	private int GROOTTE;
	/**
	 * Guards Initialize, so a second call does nothing.
	 */
	private boolean DoOnlyOnce = true;
	/**
	 * Walls end the game only while this is true; a WALL potion clears it until wallTimer runs
	 * out.
	 */
	private boolean wallOn = true;

	private JButton menuKnop;
	private JButton nextLevelKnop;
	private JLabel label;

	/**
	 * Held arrow keys, indexed by pressed(): 0 right, 1 left, 2 up, 3 down.
	 */
	private boolean[] move = new boolean[4];

	private List<Potion> PotionLijst = new ArrayList<>();
	private List<Wall> WallLijst = new ArrayList<>();
	/**
	 * Horizontal step of each wall per tick, kept at the same index as its wall in WallLijst; the
	 * sign gives the direction.
	 */
	private List<Integer> deltaXlijst = new ArrayList<>();

	private Timer spelTimer;
	/**
	 * Ticks once per second and is started by the first rightward move in bewegen.
	 */
	private Timer countDownTimer = new Timer(1000, this);
	/**
	 * Drives the WALL potion blinking every 50 ms and is started only by gotPotion.
	 */
	private Timer wallTimer = new Timer(50, this);

	private int posX;
	private int posY;
	/**
	 * Radius of the lit spot in pixels of zwart. It shows at twice that size on screen, because
	 * the overlay is drawn at double the panel size.
	 */
	private int STRAAL;
	private int potionSize;
	private int aantalpotions;
	private int aantalwalls;

	/**
	 * Pixels the player may advance per tick in each held direction; SPEED and RANGE potions raise
	 * it.
	 */
	private int verplaatsing = 5;
	private Potion potion;
	private Wall wall;
	private Random rand = new Random();

	private Color COLORPLAYER = Color.BLACK;
	private int flikkeren = 0;

	private BufferedImage zwart;
	private BufferedImage eyes;
	private final String ZWART_PATH = "zwart.png";
	private final String EYES_PATH = "eyes.png";
	private ImageOfMaze img;
	private PelvaVo mainVenster;

	public Doolhof(PelvaVo mainVenster) {

		this.mainVenster = mainVenster;
		delay = (mainVenster.getLevel() + 1) * 50;
		img = new ImageOfMaze(mainVenster.getLevels().get(mainVenster.getLevel()));
		menuKnop = new JButton("Menu");
		menuKnop.addActionListener(this);
		nextLevelKnop = new JButton("Next Level");
		nextLevelKnop.addActionListener(this);
		nextLevelKnop.setVisible(false);
		menuKnop.setVisible(false);
		label = new JLabel(String.valueOf(delay), SwingConstants.CENTER);
		label.setFont(label.getFont().deriveFont(64.0f));
		label.setForeground(Color.WHITE);
		this.add(menuKnop);
		this.add(nextLevelKnop);
		this.setFocusable(true);
		this.requestFocus();
		this.add(label);

		try {
			zwart = ImageIO.read(getClass().getResource(ZWART_PATH));
			eyes = ImageIO.read(getClass().getResource(EYES_PATH));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void paintComponent(Graphics g) {
		// zwart is replaced by a copy at the panel's size, so this runs again only after both
		// dimensions change.
		if (this.getWidth() != zwart.getWidth() && this.getHeight() != zwart.getHeight()) {
			Image tmp = zwart.getScaledInstance(this.getWidth(), this.getHeight(), Image.SCALE_SMOOTH);
			BufferedImage dimg = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_ARGB);

			Graphics2D g2d = dimg.createGraphics();
			g2d.drawImage(tmp, 0, 0, null);
			g2d.dispose();
			zwart = dimg;
		}

		super.paintComponent(g);
		g.drawImage(img.GiveImageBack(), 0, 0, img.getWidth(), img.getHeight(), this);
		repaint();

		// Until the player crosses the exit threshold used by actionPerformed, the level is drawn
		// in darkness. Past it the overlay is dropped and the player turns green.
		if (posX < img.getWidth() - GROOTTE - verplaatsing) {
			if (aantalpotions != 0) {
				for (int i = 0; i < aantalpotions; i++) {
					PotionLijst.get(i).draw(g);
				}
			}

			if (aantalwalls != 0) {
				for (int i = 0; i < aantalwalls; i++) {
					WallLijst.get(i).draw(g);
				}
			}

			// The overlay is twice the panel size and shifted back by the panel size, which puts
			// its centre on the player's centre at posX + GROOTTE/2, posY + GROOTTE/2.
			g.drawImage(zwart, posX - this.getWidth() + GROOTTE / 2, posY - this.getHeight() + GROOTTE / 2,
					this.getWidth() * 2, this.getHeight() * 2, this);

			// The spot is cut after the overlay is drawn, so a change to STRAAL shows from the
			// next paint.
			inSpot(zwart);

			g.setColor(COLORPLAYER);
			// The player is drawn after the overlay so it stays visible. The eyes are inset by
			// GROOTTE/20: GROOTTE 20 gives a 1 px inset and an 18 px eye image.
			g.fillOval(posX, posY, GROOTTE, GROOTTE);
			g.drawImage(eyes, posX + GROOTTE / 20, posY + GROOTTE / 20, GROOTTE - GROOTTE / 10, GROOTTE - GROOTTE / 10,
					this);

		} else {
			g.setColor(Color.GREEN);
			g.fillOval(posX, posY, GROOTTE, GROOTTE);
			g.drawImage(eyes, posX + GROOTTE / 20, posY + GROOTTE / 20, GROOTTE - GROOTTE / 10, GROOTTE - GROOTTE / 10,
					this);

		}

	}

	// Makes the centre of the darkness overlay see-through, fading out towards radius STRAAL
	public void inSpot(BufferedImage image) {
		int BREED = image.getWidth();
		int HOOG = image.getHeight();
		int Xpos = BREED / 2;
		int Ypos = HOOG / 2;
		// Walks the square of side 2*STRAAL+1 centred on the image. Pixels whose squared distance
		// reaches STRAAL² fall in no band and keep their value.
		for (int X = BREED / 2 - STRAAL; X <= BREED / 2 + STRAAL; X++) {
			for (int Y = HOOG / 2 - STRAAL; Y <= HOOG / 2 + STRAAL; Y++) {
				double x = (X - Xpos);
				double y = (Y - Ypos);
				double cirkel = Math.abs(x * x + y * y);
				// Splits the disc into 61 rings of equal steps in squared distance, so the rings
				// have equal area. Each ring j gets its own pixel value, with j growing outwards.
				for (int j = 0; j < 61; j++) {
					if (j / 61.0 * (STRAAL * STRAAL) <= cirkel && cirkel < (j + 1) / 61.0 * (STRAAL * STRAAL)) {
						int i = 253697823 + j * 67108864;
						image.setRGB(X, Y, i);
					}
				}

			}
		}

	}

	/**
	 * Maps an arrow key code to its index in move. Any other key gives -100, which keyPressed
	 * treats as a command key.
	 */
	public int pressed(int x) {
		switch (x) {
		case KeyEvent.VK_LEFT:
			return 1;
		case KeyEvent.VK_RIGHT:
			return 0;
		case KeyEvent.VK_UP:
			return 2;
		case KeyEvent.VK_DOWN:
			return 3;
		}

		return -100;
	}

	/**
	 * Applies each held direction in turn (right, left, up, down), so two held keys move the
	 * player on both axes in one tick. Each direction scans up to verplaatsing+1 pixel lines from
	 * the player's edge and stops at the first dark pixel it meets.
	 */
	public void bewegen() {
		if (move[0] == true) {
			// The countdown starts with the first rightward move, not when the level opens.
			countDownTimer.start();
			int tempX = posX;

			// Example: GROOTTE 20, verplaatsing 5 and posX 100 test columns 120 to 125. If column
			// 123 is dark at row posY, the scan stops there and posX ends at 102.
			rechts: for (int x = posX + GROOTTE; x <= posX + GROOTTE + verplaatsing; x++) {
				if (x < img.getWidth()) {
					int checkY = 0;

					for (int y = posY; y <= posY + GROOTTE; y++) {
						if (img.RGBtoNORM(x, y)) {
							checkY++;

							// tempX moves only once GROOTTE open pixels have been counted in this
							// column.
							if (checkY == GROOTTE) {
								tempX = x - GROOTTE;
							}
						} else {
							break rechts;
						}
					}
				} else {
					break;
				}
			}
			posX = tempX;
		}

		if (move[1] == true) {
			int tempX = posX;

			// The scan starts at the player's own left edge, so a dark pixel there leaves posX
			// unchanged.
			links: for (int x = posX; x >= posX - verplaatsing; x--) {
				if (x >= 0) {
					int checkY = 0;

					for (int y = posY; y <= posY + GROOTTE; y++) {
						if (img.RGBtoNORM(x, y)) {
							checkY++;
							if (checkY == GROOTTE) {
								tempX = x;
							}
						} else {
							break links;
						}
					}
				} else {
					break;
				}
			}
			posX = tempX;
		}

		if (move[2] == true) {

			int tempY = posY;

			omhoog: for (int y = posY; y >= posY - verplaatsing; y--) {
				// Row 0 is never accepted, unlike column 0 in the left scan.
				if (y > 0) {
					int checkX = 0;

					for (int x = posX; x <= posX + GROOTTE; x++) {
						if (img.RGBtoNORM(x, y)) {
							checkX++;
							if (checkX == GROOTTE) {
								tempY = y;
							}
						} else {
							break omhoog;
						}
					}
				} else {
					break;
				}
			}
			posY = tempY;
		}

		if (move[3] == true) {
			int tempY = posY;

			omlaag: for (int y = posY + GROOTTE; y <= posY + GROOTTE + verplaatsing; y++) {
				if (y < img.getHeight()) {
					int checkX = 0;
					for (int x = posX; x <= posX + GROOTTE; x++) {
						if (img.RGBtoNORM(x, y)) {
							checkX++;
							if (checkX == GROOTTE) {
								tempY = y - GROOTTE;
							}
						} else {
							break omlaag;
						}
					}
				} else {
					break;
				}
			}
			posY = tempY;
		}

	}

	/**
	 * Ends the run on time-out or a wall hit: input stops, the walls freeze and the total time is
	 * recorded.
	 */
	public void GameOver() {
		for (int i = 0; i < move.length; i++) {
			move[i] = false;
		}
		removeKeyListener(this);
		label.setText("Game Over!");
		menuKnop.setVisible(true);

		// spelTimer keeps firing after a game over, so setting every wall step to zero is what
		// holds the walls still in MoveWalls.
		for (int i = 0; i < deltaXlijst.size(); i++) {
			deltaXlijst.set(i, 0);
		}
		countDownTimer.stop();
		// Unlike LevelEnded, the remaining delay is not added to the total first.
		mainVenster.getHighscores().put(mainVenster.Name, mainVenster.getTotaletijd());
	}

	public void Initialize() {
		if (DoOnlyOnce) {
			addKeyListener(this);
			// Integer division: with the 4 levels, each level adds 16 ms, so level 3 ticks every
			// 68 ms.
			spelTimerDelay = 20 + mainVenster.getLevel() * (65 / mainVenster.getSizeLevels());
			// Later levels get a smaller light spot: with the 4 levels, level 0 gets 85 and level 3
			// gets 40.
			STRAAL = 10 + 15 * (mainVenster.getLevels().size() - mainVenster.getLevel() + 1);
			spelTimer = new Timer(spelTimerDelay, this);
			spelTimer.start();
			// Scales the maze to the panel's current size, so vindGang and every later pixel test
			// work in scaled pixels.
			img.Scale(this.getWidth(), this.getHeight());
			// vindGang(0,1) measures the first open run in column 0. A 30 px corridor gives
			// GROOTTE 20, and posY becomes the corridor middle minus 10; posX stays 0.
			GROOTTE = 2 * img.vindGang(0, 1).get(1) / 3;
			posY = img.vindGang(0, 1).get(0) - GROOTTE / 2;
			MakePotionsandWalls();
			DoOnlyOnce = false;

		}
	}

	public void LevelEnded() {
		// This is reached from the spelTimer tick that hits the exit. Stopping spelTimer here
		// keeps that tick from repeating.
		spelTimer.stop();
		label.setForeground(Color.BLUE);


		removeKeyListener(this);
		countDownTimer.stop();
		// Seconds still on the countdown are added to the running total: 12 left adds 12.
		mainVenster.setTotaletijd(mainVenster.getTotaletijd() + delay);
		countDownTimer.removeActionListener(this);
		mainVenster.getHighscores().put(mainVenster.Name, mainVenster.getTotaletijd());
		// On the last level (level 3 of 4) only the menu button is offered.
		if (mainVenster.getLevel() + 1 == mainVenster.getLevels().size()) {
			nextLevelKnop.setVisible(false);
		} else {
			nextLevelKnop.setVisible(true);
		}
		menuKnop.setVisible(true);
	}

	
	/**
	 * Draws random points until one is open and PixelsAround holds at every distance from 1 to
	 * SIZE/2+4. It keeps drawing for as long as no such point turns up. x stays SIZE/2+4 from the
	 * left and right edges, so the rings around an open entrance or exit stay inside the image.
	 */
	public List<Integer> choosePlacePotion(int SIZE) {
		List<Integer> lijst = new ArrayList<>();
		int plaatsgevondenx = -1;
		int plaatsgevondeny = -1;
		// -1 in both coordinates marks "not found". A failed ring resets them and leaves the ring
		// loop, so the outer loop draws a new point.
		while (plaatsgevondenx==-1 && plaatsgevondeny==-1) {
			int x = rand.nextInt(img.getWidth()-SIZE-8)+SIZE/2+4;
			int y = rand.nextInt(img.getHeight()-SIZE)+SIZE/2;
			if(img.RGBtoNORM(x,y)) {
				for ( int q=1; q<SIZE/2+5;q++) {
					if(PixelsAround(x, y, q)) {
						plaatsgevondenx=x;
						plaatsgevondeny=y;
					}else {
						plaatsgevondenx=-1;
						plaatsgevondeny=-1;
						break;
					}
				}
			}
		}	
		// Returns x, then y.
		lijst.add(plaatsgevondenx);
		lijst.add(plaatsgevondeny);
	return lijst;
	}

	

	public void MakePotionsandWalls() {

		List<Integer> lijstje = new ArrayList<>();
		// Potions are the player's size. With 4 levels, level 0 gets 9 potions and 5 walls, and
		// level 3 gets 6 potions and 11 walls.
		potionSize = GROOTTE;
		aantalpotions = 5 + (mainVenster.getLevels().size() - mainVenster.getLevel());
		aantalwalls = 5 + 2 * mainVenster.getLevel();

		for (int i = 0; i <= aantalpotions; i++) {
			lijstje = choosePlacePotion(potionSize);
			potion = new Potion(lijstje.get(0), lijstje.get(1), potionSize);
			PotionLijst.add(potion);
		}

		for (int i = 0; i < aantalwalls; i++) {
			lijstje = choosePlaceWall();
			// A wall is kept only if no earlier wall has the same y. Otherwise i steps back so the
			// same slot is drawn again, until a free row turns up.
			if (i != 0) {
				boolean nognietsopdezehoogte = true;
				for (int t = i - 1; t >= 0; t--) {
					if (lijstje.get(1) == WallLijst.get(t).getPosY()) {
						nognietsopdezehoogte = false;
					}
				}
				if (nognietsopdezehoogte) {
					wall = new Wall(lijstje.get(0), lijstje.get(1), lijstje.get(2));
					WallLijst.add(wall);
					// Every wall starts moving right at 5 px per tick.
					deltaXlijst.add(5);
				} else {
					i = i - 1;
				}
			} else {
				wall = new Wall(lijstje.get(0), lijstje.get(1), lijstje.get(2));
				WallLijst.add(wall);
				deltaXlijst.add(5);
			}
		}
	}
	/**
	 * True only when all eight points of the square ring at distance HowFarAround (its corners and
	 * edge midpoints) are open. Points between them are not tested.
	 */
	public boolean PixelsAround(int Xpos, int Ypos, int HowFarAround) {
		if ( img.RGBtoNORM(Xpos-HowFarAround, Ypos-HowFarAround)&&(img.RGBtoNORM(Xpos, Ypos-HowFarAround))&&
				(img.RGBtoNORM(Xpos+HowFarAround, Ypos-HowFarAround))&&(img.RGBtoNORM(Xpos-HowFarAround, Ypos)&&
						(img.RGBtoNORM(Xpos+HowFarAround, Ypos))&&(img.RGBtoNORM(Xpos-HowFarAround, Ypos+HowFarAround))&&
						(img.RGBtoNORM(Xpos, Ypos+HowFarAround))&&(img.RGBtoNORM(Xpos+HowFarAround, Ypos+HowFarAround)))) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Draws random points until one is dark and the open run below it in that column is at most 20
	 * px taller than the entrance. The wall is centred on that run and spans its height.
	 */
	public List<Integer> choosePlaceWall(){
		List<Integer> lijst = new ArrayList<>(3);
		int SIZE = 0;
		int plaatsgevondenY = 0;
		int plaatsgevondenX = 0;
		while (plaatsgevondenY==0 ) {
			// x falls in 40 to width-41, while y can be any row of the panel.
			int x = rand.nextInt(getWidth()-80)+40;
			int y = rand.nextInt(getHeight());
			// A get(0) of -1 means vindGang found no open pixel below the point; a middle of 0
			// also keeps the loop drawing.
			if((img.RGBtoNORM(x,y)==false)&&img.vindGang(x, y).get(1)<=img.vindGang(0, 1).get(1)+20&&img.vindGang(x,y).get(0)!=-1 ) {
				plaatsgevondenY=img.vindGang(x, y).get(0);
				plaatsgevondenX=x;
				SIZE=img.vindGang(x, y).get(1);
			}
		}
		lijst.add(plaatsgevondenX);
		lijst.add(plaatsgevondenY);
		lijst.add(SIZE);
	// Returns x, then the run's middle y, then its height.
	return lijst;
	}
	

	public void gotPotion() {
		for (int i = 0; i < aantalpotions; i++) {
			// All potions share potionSize, so the size of the last created potion serves for each
			// one.
			double STRAALpotion = potion.getSIZE() / 2.0;
			
			
			int X = posX + GROOTTE / 2 - PotionLijst.get(i).getPosX();
			int Y = posY + GROOTTE / 2 - PotionLijst.get(i).getPosY();
			double cirkel = Math.sqrt((X * X + Y * Y));
			// Touch test on centres: with GROOTTE and potion size both 20, a potion is taken
			// within 10 + 10 - 3 = 17 px.
			if (cirkel <= STRAALpotion + GROOTTE / 2 - 3) {

				if (aantalpotions != 0) {
					if (PotionLijst.get(i).getType() == PotionsType.SPEED) {
						// SPEED has no effect once the step reaches 20.
						if (verplaatsing < 20) {
							verplaatsing = verplaatsing + PotionLijst.get(i).potionEventSpeed();
						}
					} else if (PotionLijst.get(i).getType() == PotionsType.RANGE) {
						STRAAL = STRAAL + PotionLijst.get(i).potionEventRange();
						verplaatsing = verplaatsing + 3;
					} else if (PotionLijst.get(i).getType() == PotionsType.TIME) {
						delay = delay + PotionLijst.get(i).potionEventTime();
					} else if (PotionLijst.get(i).getType() == PotionsType.WALL) {
						// Starts the wall-immunity phase, with wallTimer counting delayWall down
						// from 1000.
						delayWall = 1000;
						wallTimer.start();
						flikkeren = 0;

					}
					PotionLijst.remove(i);
					aantalpotions--;

				}
			}
		}
	}

	public void gotWall() {
		// Each wall is treated as a vertical segment at its posX, from posY - SIZE/2 to posY +
		// SIZE/2 - 1, sampled per pixel. The game ends when the player's centre comes within
		// GROOTTE/2 + 1 px of any sample while wallOn is true and potions remain.
		for (int i = 0; i < aantalwalls; i++) {
			for (int y = WallLijst.get(i).getPosY() - WallLijst.get(i).getSIZE() / 2; y < WallLijst.get(i)
					.getPosY() + WallLijst.get(i).getSIZE() / 2; y++) {
				int breedte = 1;
				int X = posX + GROOTTE / 2 - WallLijst.get(i).getPosX();
				int Y = posY + GROOTTE / 2 - y;
				double cirkel = Math.sqrt((X * X + Y * Y));
				if (cirkel <= breedte + GROOTTE / 2 && aantalpotions != 0 && wallOn) {
					GameOver();
				}
			}
		}
	}
	
	
	/**
	 * Tests the pixel one step past posX + deltaX at row posY + SIZE/2. If it is open and more
	 * than 20 px inside both image edges, the wall moves. Otherwise it stays put this tick and the
	 * returned step is reversed, so 5 becomes -5.
	 */
	public int MoveWalls(int wallnr, int deltaX) {
	wall = WallLijst.get(wallnr);
		if(img.RGBtoNORM(wall.getPosX()+1+deltaX, wall.getPosY()+wall.getSIZE()/2) && wall.getPosX()+1+deltaX<img.getWidth()-20 && wall.getPosX()+1+deltaX>20) {
			wall.setPosX(wall.getPosX()+deltaX);
		} else {
			deltaX=-deltaX;
		}
	return deltaX;
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int ind = pressed(e.getKeyCode());
		if (ind < move.length && ind >= 0) {
			move[ind] = true;

		} else {
			// M returns to the menu, resets the level to 0 and stops both game timers.
			switch (e.getKeyCode()) {
			case KeyEvent.VK_M:
				mainVenster.switchPanel();
				mainVenster.setLevel(0);
				spelTimer.stop();
				countDownTimer.stop();
				break;
			}
		}

	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (pressed(e.getKeyCode()) < move.length && pressed(e.getKeyCode()) >= 0) {
			move[pressed(e.getKeyCode())] = false;
		}

	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// The event source tells the buttons and timers apart.
		if (ae.getSource() == menuKnop) {
			mainVenster.switchPanel();
			mainVenster.setLevel(0);
			spelTimer.stop();
			countDownTimer.stop();
			new ReadScore(mainVenster.Name, mainVenster.getHighscores());
		} else if (ae.getSource() == spelTimer) {
			// Each tick moves the player, takes potions, tests wall hits and slides the walls. It
			// then checks the exit with the same threshold paintComponent uses to switch to the
			// green player.
			bewegen();
			gotPotion();
			gotWall();
			for(int i =0; i<WallLijst.size();i++) {
				// MoveWalls returns the step, possibly reversed, which is stored for the next
				// tick.
				int deltaX = MoveWalls(i,deltaXlijst.get(i));
				deltaXlijst.set(i, deltaX);
			}
			if (posX >= img.getWidth() - GROOTTE - verplaatsing) {
				LevelEnded();

			}

		} else if (ae.getSource() == countDownTimer) {
			delay--;
			if (delay > 0) {
				label.setText(String.valueOf(delay));
			} else {
				GameOver();
			}
		}

		else if (ae.getSource() == wallTimer) {
			int BeginnenKnipperen = 300;
			// Every --delayWall that gets evaluated lowers the counter, so one tick can take off
			// more than one. The first tick leaves 999 and turns the player cyan. Each later tick
			// above 300 falls through all four tests and takes off 4.
			if (--delayWall > BeginnenKnipperen && wallOn) {
				COLORPLAYER = Color.CYAN;
				wallOn = false;
			} else if ((--delayWall <= BeginnenKnipperen && --delayWall > 0) && (flikkeren >= 5 && flikkeren <= 10)) {
				if (flikkeren == 10) {
					flikkeren = 0;
				}
				COLORPLAYER = Color.BLACK;
				flikkeren++;
			} else if ((--delayWall <= BeginnenKnipperen && --delayWall > 0) && (flikkeren >= 0 && flikkeren < 5)) {
				COLORPLAYER = Color.CYAN;
				flikkeren++;
			} else if (--delayWall <= 0) {
				COLORPLAYER = Color.BLACK;
				wallOn = true;
				wallTimer.stop();
			}

		} else if (ae.getSource() == nextLevelKnop) {
			// Builds a fresh panel for the next level. Initialize runs after switchPanel because
			// it scales to the panel's size.
			mainVenster.setLevel(mainVenster.getLevel() + 1);
			countDownTimer.stop();
			Doolhof doolhof = new Doolhof(mainVenster);
			mainVenster.switchPanel(doolhof);
			doolhof.Initialize();
		}
	}

}
