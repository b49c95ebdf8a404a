/*
 * Top-row tile tap: sets fadingIn to lock input and toggles blinkVisible 20 times, 50 ms apart
 * (about 1 s).
 */
package vn.calridor.hostage;

class MissionBlinkThreadA extends Thread {
	int ticks = 0;
	final LevelSelectScreen screen;

	MissionBlinkThreadA(LevelSelectScreen screen) {
		this.screen = screen;
	}

	public void run() {
		
		screen.fadingIn = true;
		
		while(ticks < 20) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ticks++;
			
			screen.blinkVisible = !screen.blinkVisible;
		}

		// Then starts the fade-out to the game screen with its timer stopped.
		screen.leaving  = true;
		screen.nextScreen = screen.game.gameScreen;
		screen.game.gameScreen.setTimerRunning(false);
	}
}
