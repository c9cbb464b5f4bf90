/*
 * Gives each potion a random effect type when it is created and loads four colour images into a
 * list. The draw method picks the image that belongs to that type and paints it centred on the
 * item's position. The potionEvent methods each return a random bonus amount for a speed, range or
 * time effect.
 */
package pelvaVo;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

public class Potion extends Item{
	
	private PotionsType type;
	private BufferedImage RedPotion, GreenPotion, CyanPotion, PinkPotion;
	private List<BufferedImage> PotionImageLijst = new ArrayList<BufferedImage>();
	private String RED_POTION_PATH = "potion.png";
	private String GREEN_POTION_PATH = "potion_green.png";
	private String CYAN_POTION_PATH = "potion_cyan.png";
	private String PINK_POTION_PATH = "potion_pink.png";
	private int pick;
	private Random rand = new Random();
	
	/**
	 * constructor
	 * @param PotionposX
	 * @param PotionposY
	 * @param SIZEPotion
	 */
	public Potion(int PotionposX, int PotionposY, int SIZEPotion) {
		super(PotionposX, PotionposY, SIZEPotion);
		
		// nextInt over values().length gives 0 to 3, so each of the four types is equally likely.
		pick = rand.nextInt(PotionsType.values().length);
		this.setType(PotionsType.values()[pick]);
				
		try {
			RedPotion = ImageIO.read(getClass().getResource(RED_POTION_PATH));
			GreenPotion = ImageIO.read(getClass().getResource(GREEN_POTION_PATH));
			CyanPotion = ImageIO.read(getClass().getResource(CYAN_POTION_PATH));
			PinkPotion = ImageIO.read(getClass().getResource(PINK_POTION_PATH));

		} catch (IOException e) {

			e.printStackTrace();

		}
		
		// Voeg alle potions toe aan de lijst
		PotionImageLijst.add(RedPotion);
		// The order of the list matters, since draw reads by index: 0 red is SPEED, 1 green is
		// RANGE, 2 cyan is TIME and 3 pink is WALL.
		PotionImageLijst.add(GreenPotion);
		PotionImageLijst.add(CyanPotion);
		PotionImageLijst.add(PinkPotion);
		}
	
	/**
	 * teken methode
	 */
	public void draw(Graphics g){
		
		BufferedImage IMGPotion = null;
		
		if(this.getType() == PotionsType.SPEED){
			IMGPotion = PotionImageLijst.get(0);
		}else if(this.getType() == PotionsType.RANGE){
			IMGPotion = PotionImageLijst.get(1);
		}else if(this.getType() == PotionsType.TIME){
			IMGPotion = PotionImageLijst.get(2);
		}else if(this.getType() == PotionsType.WALL){
			IMGPotion = PotionImageLijst.get(3);
		}
		// Subtracting half the size centres the image on the position; for example, position
		// (100,50) with size 20 draws a 20x20 image at (90,40).
		g.drawImage(IMGPotion, this.getPosX() - this.getSIZE() / 2, this.getPosY() - this.getSIZE() / 2, this.getSIZE(), this.getSIZE(), null);
	}
	
		
	/******************
	 * potion snelheid
	 ******************/
	public int potionEventSpeed(){
		Random rand = new Random();
		// The result lies between 1 and 5 inclusive.
		int extraverplaatsing = rand.nextInt(5) + 1;
		return extraverplaatsing;
	}
	
	/*******************
	 * potion range
	 *******************/
	public int potionEventRange(){
		Random rand = new Random();
		// The result lies between 1 and 30 inclusive.
		int extrastraal = rand.nextInt(30) + 1;
		return extrastraal;
	}
	
	/*******************
	 * potion time
	 *******************/
	public int potionEventTime(){
		Random rand = new Random();
		// The result lies between 1 and 30 inclusive.
		int extratime = rand.nextInt(30) + 1;
		return extratime;
	}
	
	//Setter/getter events
	
	public void setType(PotionsType type) {
		this.type = type;
	}
	
	public PotionsType getType() {
		return type;
	}
}
