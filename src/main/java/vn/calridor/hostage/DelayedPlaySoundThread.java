/*
 * Locks input on a background thread for 500 ms, then passes GameConfig.score to the game's
 * shareScore and unlocks input.
 */
package vn.calridor.hostage;

class DelayedPlaySoundThread extends Thread {
	final GameScreen screen;

	DelayedPlaySoundThread(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.inputLocked = true;
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		screen.game.shareScore(GameConfig.score);
		screen.inputLocked = false;
	}
}
