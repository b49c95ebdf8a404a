package vn.calridor.hostage;

/**
 * Raises pendingLoad after 500 ms. Input stays locked during the wait.
 */
class DelayedFlagThread extends Thread {
	final GameScreen screen;

	DelayedFlagThread(GameScreen screen) {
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
		
		screen.pendingLoad = true;
		screen.inputLocked = false;
	}
}
