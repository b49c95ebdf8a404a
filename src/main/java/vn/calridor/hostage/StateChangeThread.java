package vn.calridor.hostage;

/**
 * Locks input for 500 ms, then applies the target state. Subclasses reuse the target state.
 */
class StateChangeThread extends Thread {
	final GameScreen game;
	GameState state;
	float alpha;

	public StateChangeThread(GameScreen game, GameState state) {
		this.game = game;
		this.state = state;
		this.alpha = 0f;
	}

	@Override
	public void run() {
		game.inputLocked = true;
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		game.state = state;
		game.inputLocked = false;
	}

}
