/*
 * On its own thread, grows pauseBackground's vertical scale by 0.1 every 20 ms, then sets it to
 * exactly 1.
 */
package vn.calridor.hostage;

class ScaleInThread2 extends Thread {
	final GameScreen screen;

	ScaleInThread2(GameScreen screen) {
		this.screen = screen;
	}

	public void run() {
		float sy = 0;
		while (sy < 1) {
			sy += 0.1f;
			screen.pauseBackground.setScale(1, sy);
			try {
				sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		screen.pauseBackground.setScale(1);
		super.run();
	}

}
