/*
 * Callback for the exit dialog; when executed, it closes the app via Gdx.app.exit().
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;

import vn.calridor.menu.util.Callback;

class ExitCallback implements Callback {
	final GameMain game;

	ExitCallback(GameMain game) {
		this.game = game;
	}

	@Override
	public void execute() {
		Gdx.app.exit();
	}
}
