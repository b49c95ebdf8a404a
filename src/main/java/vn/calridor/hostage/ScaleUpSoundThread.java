package vn.calridor.hostage;

/**
 * Locks input while shopBackground opens. It unlocks input before notifying the platform.
 */
class ScaleUpSoundThread extends Thread {
	final GameScreen game;

	ScaleUpSoundThread(GameScreen game) {
		this.game = game;
	}

	@Override
	public void run() {
		game.inputLocked = true;
		float scale = 0f;
		while (scale < 1.0f) {
			scale += 0.1f;
			game.shopBackground.setScale(1.0f, scale);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		game.shopBackground.setScale(1.0f);
		game.inputLocked = false;
		game.game.shareScore(GameConfig.score);
		super.run();
	}
}
