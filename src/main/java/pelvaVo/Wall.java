package pelvaVo;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Een wall-item in de levelmap, getekend als een smalle rode verticale lijn.
 *
 */
public class Wall extends Item{

	/**
	 * Constructor met de positie van de wall op beide
	 * assen en de grootte van het figuur
	 * @param WallposX
	 * @param WallposY
	 * @param SIZEWall
	 */
	public Wall(int WallposX, int WallposY, int SIZEWall) {
		super(WallposX, WallposY, SIZEWall);
	}
	
	public void draw(Graphics g){
	g.setColor(Color.RED);
	// A 2-pixel bar centred on posX and SIZE tall, e.g. position (50,50) with size 20 covers x
	// 49–50 and y 40–59.
	g.fillRect(this.getPosX() - 1, this.getPosY()  - this.getSIZE() / 2, 2, this.getSIZE());
	}
}
