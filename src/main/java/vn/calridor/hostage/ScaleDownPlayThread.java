package vn.calridor.hostage;

/**
 * After a 500 ms pause, collapses shopBackground and returns to PLAY, but only if a heart
 * remains.
 */
class ScaleDownPlayThread extends Thread {
	final GameScreen screen;

	ScaleDownPlayThread(GameScreen screen) {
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
		
		if (screen.hearts >= 1) {
			float scale = 1f;
			while (scale > 0) {
				scale -= 0.1f;
				screen.shopBackground.setScale(1.0f, scale);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Left at 0.1 rather than 0, which keeps a thin strip.
			screen.shopBackground.setScale(1.0f, 0.1f);
			screen.state = GameState.PLAY;
		} else {
			// With no hearts left, the state stays as it is and the count is reset to 1.
			screen.hearts = 1;
		}
		super.run();
		screen.inputLocked = false;
	}
}
