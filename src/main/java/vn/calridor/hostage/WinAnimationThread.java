/*
 * Locks input while shopBackground grows vertically to full scale in 0.1 steps every 10 ms. It
 * then sets the state to WIN and unlocks input.
 */
package vn.calridor.hostage;

class WinAnimationThread extends Thread {
	final GameScreen screen;

	WinAnimationThread(GameScreen screen) {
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
		screen.state = GameState.WIN;
		super.run();
		screen.inputLocked = false;
	}
}
