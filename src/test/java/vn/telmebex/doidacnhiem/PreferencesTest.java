/*
 * Checks MainActivity's stored settings. Values set through one activity read back on a new one
 * built over the same application. A value written into the preference file behind its checksum
 * reads back as 0 or false, while untouched values survive.
 */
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
 * Coins, hearts, stage, music and vibration live in checksummed preferences. Activities
 * are not paused or destroyed (libGDX's pause waits for a frame); a new one is built instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	@Before
	public void setUp() {
		// gdx 0.9.9 has desktop natives for x86_64 only
		GdxNativesLoader.disableNativesLoading = !GameDriver.NATIVES;
	}

	/**
	 * Each call runs create, start and resume on a new activity that reads the same
	 * SharedPreferences of the test's application.
	 */
	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void settingsSurviveRestart() {
		MainActivity first = start();
		// a new store gives the getters' defaults
		assertEquals(3000, first.getCoins());
		assertEquals(3, first.getHearts());
		assertTrue(first.isMusicOn());
		first.setCoins(4321);
		first.setHearts((byte) 5);
		first.setStage((byte) 7);
		first.setMusicOn(false);
		first.setVibrationOn(false);

		MainActivity second = start();
		assertEquals(4321, second.getCoins());
		assertEquals(5, second.getHearts());
		assertEquals(7, second.getStage());
		assertFalse(second.isMusicOn());
		assertFalse(second.isVibrationOn());
	}

	@Test
	public void tamperedValueReadsAsZeroOrFalse() {
		MainActivity activity = start();
		activity.setCoins(100);
		activity.setHearts((byte) 4);
		activity.setVibrationOn(false);
		// edit the file behind the checksums, as a cheat would
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("vn.telmebex.dacnhiem", Context.MODE_PRIVATE).edit()
				.putInt("coins", 999999).putBoolean("vibrate", true).commit();

		// The edit used commit, which writes synchronously, so this activity reads coins 999999
		// and vibrate true against checksums made for 100 and false, and both fall back.
		MainActivity again = start();
		assertEquals(0, again.getCoins());
		assertFalse(again.isVibrationOn());
		// untouched values still read back
		assertEquals(4, again.getHearts());
	}
}
