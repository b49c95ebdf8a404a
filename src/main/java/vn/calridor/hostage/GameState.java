/*
 * Screen phases; threads in this package set GameScreen.state to these values.
 */
package vn.calridor.hostage;

public enum GameState {
	SHOP, START, PLAY, WIN, LOSE, PAUSE
}
