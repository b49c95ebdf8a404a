package vn.calridor.hostage;

/**
 * Behaves the same as DelayedSoundThread: a 500 ms locked wait, then a platform notification.
 */
class DelayedPlaySoundThread extends Thread {
	final GameScreen game;

	DelayedPlaySoundThread(GameScreen game) {
		this.game = game;
	}

	@Override
	public void run() {
		game.inputLocked = true;
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		game.game.shareScore(GameConfig.score);
		game.inputLocked = false;
	}
}
