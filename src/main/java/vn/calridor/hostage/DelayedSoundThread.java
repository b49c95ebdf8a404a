/*
 * After a 500 ms input-locked wait, hands the current GameConfig.score to game.shareScore, then
 * releases input.
 */
package vn.calridor.hostage;

class DelayedSoundThread extends Thread {
	final GameScreen screen;

	DelayedSoundThread(GameScreen screen) {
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
		screen.game.shareScore(GameConfig.score);
		screen.inputLocked = false;
	}
}
