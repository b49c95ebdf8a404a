/*
 * The inherited wait runs first, so the state switches and input unlocks before pauseBackground
 * grows from 0 to full scale over about 100 ms.
 */
package vn.calridor.hostage;

class ScaleInThread extends StateChangeThread {

	ScaleInThread(GameScreen screen, GameState state) {
		super(screen, state);
	}

	@Override
	public void run() {
		super.run();
		float scale = 0f;
		while (scale < 1.0f) {
			scale += 0.1f;
			screen.pauseBackground.setScale(1.0f, scale);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		screen.pauseBackground.setScale(1.0f);
	}
}
