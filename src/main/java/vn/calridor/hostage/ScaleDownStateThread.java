package vn.calridor.hostage;

/**
 * Replaces the parent's run entirely and uses only its inherited state field.
 */
class ScaleDownStateThread extends StateChangeThread {
	final GameScreen game3;

	ScaleDownStateThread(GameScreen game, GameState state) {
		super(game, state);
		this.game3 = game;
	}

	@Override
	public void run() {
		game3.inputLocked = true;
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		float scale = 1f;
		while (scale > 0.0f) {
			scale -= 0.1f;
			game3.pauseBackground.setScale(1.0f, scale);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Leaves pauseBackground at a 0.1 vertical scale after shrinking it.
		game3.pauseBackground.setScale(1.0f, 0.1f);
		game3.state = state;
		// Every state change through this thread also releases the gun.
		game3.gunState = GunState.GUN_FREE;
		game3.inputLocked = false;
	}
}
