package vn.calridor.hostage;

/**
 * Grows shopBackground while input is locked. super.run() does nothing, because no Runnable was
 * passed.
 */
class WinAnimationThread extends Thread {
	final GameScreen game;

	WinAnimationThread(GameScreen game) {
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
		game.state = GameState.WIN;
		super.run();
		game.inputLocked = false;
	}
}
