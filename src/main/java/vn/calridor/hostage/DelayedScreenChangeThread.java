package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;

/**
 * Holds input locked for 500 ms, then has the render thread switch to the main menu screen.
 */
class DelayedScreenChangeThread extends Thread {
	final GameScreen screen;

	DelayedScreenChangeThread(GameScreen screen) {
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
		Gdx.app.postRunnable(new ScreenChangeTask(screen.game, screen.game.mainMenu));
		screen.inputLocked = false;
	}
}
