/*
 * Runnable that holds a game and a target screen and, when run, passes the screen to
 * game.setScreen.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Screen;

/**
 * Switches the game to a screen. Game threads post it with Gdx.app.postRunnable, so the switch, with
 * the old screen's hide and the new one's show, runs on the render thread before the next frame.
 */
class ScreenChangeTask implements Runnable {
	final GameMain game;
	final Screen screen;

	ScreenChangeTask(GameMain game, Screen screen) {
		this.game = game;
		this.screen = screen;
	}

	@Override
	public void run() {
		game.setScreen(screen);
	}
}
