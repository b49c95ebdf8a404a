package vn.calridor.hostage;

/**
 * Holds input locked for 500 ms, then switches to the main menu screen.
 */
class DelayedScreenChangeThread extends Thread {
	final GameScreen game;

	DelayedScreenChangeThread(GameScreen game) {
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
		game.game.setScreen(game.game.mainMenu);
		game.inputLocked = false;
	}
}
