/*
 * STAND-IN: the GL thread. On a phone a GL thread calls libGDX's renderer; under Robolectric nothing
 * does, so this drives AndroidGraphics' callbacks with the no-op GL of GlStandIn: surface created and
 * sized, then frames on the caller's thread, or on a thread of its own while the activity pauses.
 */
package standin;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class FrameLoop {
	final AndroidGraphics graphics;
	final GL10 gl = GlStandIn.create();
	private Thread background;

	public FrameLoop(AndroidApplication app, int width, int height) {
		graphics = (AndroidGraphics) app.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, width, height);
	}

	public synchronized void frame() {
		graphics.onDrawFrame(gl);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/** Keeps frames coming from another thread, as pause and finish wait for one. */
	public void startBackground() {
		background = new Thread() {
			@Override
			public void run() {
				while (!isInterrupted()) {
					frame();
					try {
						sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		background.setDaemon(true);
		background.start();
	}

	public void stopBackground() throws InterruptedException {
		if (background != null) {
			background.interrupt();
			background.join();
			background = null;
		}
	}
}
