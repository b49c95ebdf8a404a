/*
 * Mutable static settings shared across the package: screen size, score, coins, sound and
 * vibration switches, upgrades, current stage.
 */
package vn.calridor.hostage;

public class GameConfig {
	public static int screenWidth = 800; 
	public static int screenHeight = 480;
	static int score = 0;
	static int coins = 3000;
	static boolean soundEnabled = true;
	static boolean vibrationEnabled = false;
	static boolean rapidFire = false;
	static boolean doubleDamage = false;
	public static byte currentStage = 1;
}
