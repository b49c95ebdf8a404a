package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;

/**
 * Holds input locked for 500 ms, then has the render thread switch to the main menu screen.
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
		Gdx.app.postRunnable(new ScreenChangeTask(game.game, game.game.mainMenu));
		game.inputLocked = false;
	}
}
