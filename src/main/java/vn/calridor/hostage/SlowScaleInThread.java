/*
 * Grows pauseBackground vertically from 0 to full scale in 0.1 steps every 20 ms, about 200 ms,
 * and leaves input unlocked.
 */
package vn.calridor.hostage;

class SlowScaleInThread extends Thread {
	final GameScreen screen;

	SlowScaleInThread(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		float scale = 0f;
		while (scale < 1.0f) {
			scale += 0.1f;
			screen.pauseBackground.setScale(1.0f, scale);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		screen.pauseBackground.setScale(1.0f);
		super.run();
	}
}
