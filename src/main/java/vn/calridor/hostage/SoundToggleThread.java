/*
 * Same blink-then-toggle as the music thread but for vibration: fifty 10 ms flips of vibrationOn,
 * then it flips vibrationEnabled, calls Assets.vibrate(500) and reports the result.
 */
package vn.calridor.hostage;

class SoundToggleThread extends Thread {
	final MenuScreen menu;

	SoundToggleThread(MenuScreen menu) {
		this.menu = menu;
	}

	public void run() {
		for (int i = 0; i < 50; ++i) {
			try {
				sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			menu.vibrationOn = !menu.vibrationOn;
		}
		GameConfig.vibrationEnabled = !GameConfig.vibrationEnabled;
		menu.vibrationOn = GameConfig.vibrationEnabled;
		Assets.vibrate(500);
		try {
			menu.game.platform.setVibrationOn(menu.vibrationOn);
		} catch (Exception e) {
		}
	}
}
