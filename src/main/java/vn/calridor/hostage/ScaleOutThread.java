/*
 * Locks input, waits 500 ms, then shrinks pauseBackground vertically by 0.1 every 10 ms, ending at
 * 0.1; after a PLAY state it shares displayedScore, posts the switch to mainMenu to the render
 * thread, and unlocks input.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;

class ScaleOutThread extends Thread {
	final GameScreen screen;

	ScaleOutThread(GameScreen screen) {
		this.screen = screen;
	}

	public void run() {
		screen.inputLocked = true;
		try {
			sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		float sy = 1;
		while (sy > 0) {
			sy -= 0.1f;
			screen.pauseBackground.setScale(1, sy);
			try {
				sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		screen.pauseBackground.setScale(1,0.1f);
		
		if (screen.previousState == GameState.PLAY) {
			screen.game.platform.shareScore(screen.displayedScore);
		}
				
		Gdx.app.postRunnable(new ScreenChangeTask(screen.game, screen.game.mainMenu));
		super.run();
		screen.inputLocked = false;
	}

}
