package vn.calridor.hostage;

/**
 * Waits 500 ms with input locked, then notifies the platform.
 */
class DelayedSoundThread extends Thread {
	final GameScreen game;

	DelayedSoundThread(GameScreen game) {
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
