/*
 * Blinks the music checkmark by flipping musicOn fifty times, 10 ms apart, leaving it unchanged;
 * then toggles soundEnabled, starts or pauses music, and reports the result.
 */
package vn.calridor.hostage;

class MusicToggleThread extends Thread {
	final MenuScreen menu;

	MusicToggleThread(MenuScreen menu) {
		this.menu = menu;
	}

	public void run() {
		for (int i = 0; i < 50; ++i) {
			try {
				sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			menu.musicOn = !menu.musicOn;
		}
		GameConfig.soundEnabled = !GameConfig.soundEnabled;
		if (GameConfig.soundEnabled)
			Assets.playMusic(Assets.bgMusic);
		else
			Assets.bgMusic.pause();
		menu.musicOn = GameConfig.soundEnabled;
		
		try {
			menu.game.platform.setMusicOn(menu.musicOn);
		}
		catch (Exception e) { }
	}
}
