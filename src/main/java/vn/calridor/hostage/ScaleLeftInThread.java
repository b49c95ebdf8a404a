/*
 * Opens shopBackground vertically from 0 to 1 in 0.1 steps every 10 ms, without locking input;
 * super.run adds nothing, as no Runnable is given.
 */
package vn.calridor.hostage;

class ScaleLeftInThread extends Thread {
	final GameScreen screen;

	ScaleLeftInThread(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		
		float scale = 0f;
		while (scale < 1.0f) {
			scale += 0.1f;
			screen.shopBackground.setScale(1.0f, scale);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		screen.shopBackground.setScale(1.0f, 1.0f);
		super.run();
		
	}
}
