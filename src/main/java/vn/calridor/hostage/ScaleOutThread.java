package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;

class ScaleOutThread extends Thread {
	final GameScreen menu;

	ScaleOutThread(GameScreen menu) {
		this.menu = menu;
	}

	public void run() {
		// Input stays locked for the whole run: the 500 ms wait, the shrink and the screen change.
		menu.inputLocked = true;
		try {
			sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		float sy = 1;
		while (sy > 0) {
			sy -= 0.1f;
			menu.pauseBackground.setScale(1, sy);
			try {
				sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The shrink ends at a scale of 0.1 rather than 0.
		menu.pauseBackground.setScale(1,0.1f);
		
		// The level is reported only when leaving from PLAY, using displayedScore.
		if (menu.previousState == GameState.PLAY) {
			menu.game.platform.shareScore(menu.displayedScore);
		}
				
		Gdx.app.postRunnable(new ScreenChangeTask(menu.game, menu.game.mainMenu));
		super.run();
		menu.inputLocked = false;
	}

}
