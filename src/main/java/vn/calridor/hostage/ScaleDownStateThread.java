/*
 * Locks input and waits 500 ms, then collapses pauseBackground vertically in 0.1 steps every 10
 * ms. It then applies the target state and frees the gun.
 */
package vn.calridor.hostage;

class ScaleDownStateThread extends StateChangeThread {

	ScaleDownStateThread(GameScreen screen, GameState state) {
		super(screen, state);
	}

	@Override
	public void run() {
		screen.inputLocked = true;
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		float scale = 1f;
		while (scale > 0.0f) {
			scale -= 0.1f;
			screen.pauseBackground.setScale(1.0f, scale);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Float steps can end slightly above or below zero, so the scale is then fixed at 0.1.
		screen.pauseBackground.setScale(1.0f, 0.1f);
		screen.state = state;
		screen.gunState = GunState.GUN_FREE;
		screen.inputLocked = false;
	}
}
