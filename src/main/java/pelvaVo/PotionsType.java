/*
 * Lists four potion effects, and Potion picks one at random.
 */
package pelvaVo;

enum PotionsType {
	SPEED, RANGE, TIME, WALL;
}
