package vn.calridor.hostage;

/**
 * Global mutable settings. playSound, playMusic and vibrate check the flags on every call.
 */
public class GameConfig {
	public static int screenWidth = 800; 
	public static int screenHeight = 480;
	static int defaultSoundId = 0;
	static int roundTime = 3000;
	static boolean soundEnabled = true;
	static boolean vibrationEnabled = false;
	static boolean paused = false;
	static boolean debugMode = false;
	public static byte currentStage = 1;
}
