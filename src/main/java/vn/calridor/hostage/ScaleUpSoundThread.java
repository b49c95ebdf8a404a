/*
 * Locks input while shopBackground grows vertically to full scale in 10 ms steps. It then unlocks
 * input and passes GameConfig.score to game.shareScore, in that order.
 */
package vn.calridor.hostage;

class ScaleUpSoundThread extends Thread {
	final GameScreen screen;

	ScaleUpSoundThread(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.inputLocked = true;
		float scale = 0f;
		while (scale < 1.0f) {
			scale += 0.1f;
			screen.shopBackground.setScale(1.0f, scale);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		screen.shopBackground.setScale(1.0f);
		screen.inputLocked = false;
		screen.game.shareScore(GameConfig.score);
		super.run();
	}
}
