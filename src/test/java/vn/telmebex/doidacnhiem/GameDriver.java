/*
 * Builds MainActivity under Robolectric and drives libGDX's renderer callbacks through FrameLoop
 * at 800x480. Every frame is followed by idling the main looper, so work the game posts to the UI
 * thread runs in step with rendering. start() renders until the game's screen is mainMenu, then
 * renders 110 more frames. tap and back send down and up events to the game view, with frames in
 * between so the game sees each event on its own frame.
 */
package vn.telmebex.doidacnhiem;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.FrameLoop;
import vn.calridor.hostage.GameMain;

/**
 * Starts MainActivity as Android does and plays the GL thread's part with the renderer stand-in:
 * frames, taps in the game's 800x480 world and the BACK key, sent to the game view.
 */
public class GameDriver {
	/**
	 * True only where os.arch is amd64 or x86_64; elsewhere native loading is turned off and
	 * start() skips the test through Assume.
	 */
	public static final boolean NATIVES = System.getProperty("os.arch").matches("amd64|x86_64");

	public final MainActivity activity;
	public final FrameLoop loop;

	/** For tests that don't render: libGDX 0.9.9 has desktop natives for x86_64 only. */
	public static MainActivity createActivity() {
		GdxNativesLoader.disableNativesLoading = !NATIVES;
		// Every media source reports a 100 ms duration and no preparation delay, so the game's
		// MediaPlayer calls get media info from Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the game and renders until the main menu's buttons have slid in. */
	public static GameDriver start() {
		Assume.assumeTrue("libGDX 0.9.9 has no natives for " + System.getProperty("os.arch"), NATIVES);
		GameDriver driver = new GameDriver(createActivity());
		driver.until(() -> driver.screen() == driver.game().mainMenu);
		// A fixed count, not a condition: if the slide-in grows longer than 110 frames, this must
		// grow with it.
		driver.frames(110);
		return driver;
	}

	GameDriver(MainActivity activity) {
		this.activity = activity;
		// FrameLoop reports the surface created and sized at once, so the game has its 800x480
		// size before the first frame.
		loop = new FrameLoop(activity, 800, 480);
	}

	public GameMain game() {
		return activity.game;
	}

	public View gameView() {
		return activity.gameView;
	}

	public Screen screen() {
		return activity.game.getScreen();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			loop.frame();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Renders until the condition holds; game threads sleep for real, so frames are paced. */
	public void until(BooleanSupplier condition) {
		// Wall-clock limit rather than a frame count, since progress depends on game threads that
		// sleep in real time.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 30 s; screen " + screen());
			}
			frames(1);
			try {
				Thread.sleep(4);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A tap at x, y of the game's world (origin bottom left). */
	public void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// y is flipped against the 480 height because MotionEvent's origin is top left; for
		// example, tap(400, 100) reaches the view at y 380. Up shares down time t and comes 10 ms
		// later.
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 480 - y, 0));
		frames(1);
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 480 - y, 0));
		frames(1);
	}

	public void back() {
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Two frames pass while BACK is held, so the game can see it pressed before the release
		// arrives.
		frames(2);
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}
}
