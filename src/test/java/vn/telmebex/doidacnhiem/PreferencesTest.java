package vn.telmebex.doidacnhiem;

import static org.junit.Assert.*;

import android.content.Context;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7: coins, hearts, stage, music and vibration live in checksummed preferences. Activities
 * are not paused or destroyed (libGDX's pause waits for a frame); a new one is built instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	@Before
	public void setUp() {
		// gdx 0.9.9 has desktop natives for x86_64 only
		GdxNativesLoader.disableNativesLoading = !GameDriver.NATIVES;
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void settingsSurviveRestart() {
		MainActivity first = start();
		// a new store gives the getters' defaults
		assertEquals(3000, first.getLives());
		assertEquals(3, first.getMode());
		assertTrue(first.isMusicOn());
		first.setLives(4321);
		first.setMode((byte) 5);
		first.setVolume((byte) 7);
		first.setMusicOn(false);
		first.setSoundOn(false);

		MainActivity second = start();
		assertEquals(4321, second.getLives());
		assertEquals(5, second.getMode());
		assertEquals(7, second.getVolume());
		assertFalse(second.isMusicOn());
		assertFalse(second.isSoundOn());
	}

	@Test
	public void tamperedValueReadsAsZeroOrFalse() {
		MainActivity activity = start();
		activity.setLives(100);
		activity.setMode((byte) 4);
		activity.setSoundOn(false);
		// edit the file behind the checksums, as a cheat would
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("vn.telmebex.dacnhiem", Context.MODE_PRIVATE).edit()
				.putInt("coins", 999999).putBoolean("vibrate", true).commit();

		MainActivity again = start();
		assertEquals(0, again.getLives());
		assertFalse(again.isSoundOn());
		// untouched values still read back
		assertEquals(4, again.getMode());
	}
}
