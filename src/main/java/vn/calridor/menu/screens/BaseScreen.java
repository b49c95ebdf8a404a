/*
 * Screen base holding the GameMain reference, with empty dispose, pause and resume, so subclasses
 * supply render, resize, show and hide.
 */
package vn.calridor.menu.screens;

import com.badlogic.gdx.Screen;

import vn.calridor.hostage.GameMain;

public abstract class BaseScreen implements Screen {
	
	protected GameMain game;

	public BaseScreen(GameMain game) {
		this.game = game;
	}
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}
}
