package vn.calridor.hostage;

/**
 * Raises pendingLoad after 500 ms. Input stays locked during the wait.
 */
class DelayedFlagThread extends Thread {
	final GameScreen game;

	DelayedFlagThread(GameScreen game) {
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
		
		game.pendingLoad = true;
		game.inputLocked = false;
	}
}
