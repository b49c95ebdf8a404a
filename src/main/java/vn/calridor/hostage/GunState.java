/*
 * Values for GameScreen.gunState; ScaleDownStateThread resets it to GUN_FREE.
 */
package vn.calridor.hostage;

public enum GunState {
	GUN_FREE, GUN_SHOT, GUN_MOVE, CHECK_BULLET, GUN_SHOCK
}
