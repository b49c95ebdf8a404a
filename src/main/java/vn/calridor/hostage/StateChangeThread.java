/*
 * Locks input, waits 500 ms, then sets the screen to the given state and unlocks. An interrupt
 * only shortens the wait; the switch still happens.
 */
package vn.calridor.hostage;

class StateChangeThread extends Thread {
	final GameScreen screen;
	GameState state;
	float alpha;

	public StateChangeThread(GameScreen screen, GameState state) {
		this.screen = screen;
		this.state = state;
		this.alpha = 0f;
	}

	@Override
	public void run() {
		screen.inputLocked = true;
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		screen.state = state;
		screen.inputLocked = false;
	}

}
