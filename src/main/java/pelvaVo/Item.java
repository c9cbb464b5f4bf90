package pelvaVo;

/**
 * Basis van de items in het doolhof (Potion, Wall): een positie op beide assen en een grootte.
 */
public class Item {

	private int posX;
	private int posY;
	private int SIZE;

	public Item(int posX, int posY, int SIZE) {
		this.posX = posX;
		this.posY = posY;
		this.SIZE = SIZE;
	}

	public int getPosX() {
		return posX;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getSIZE() {
		return SIZE;
	}
}
