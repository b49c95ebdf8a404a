/*
 * Drives the game through GameDriver, which starts the activity, taps game-view coordinates, steps
 * frames and polls conditions. The tests cover the main menu, options, the quit dialog and level
 * select. Each test starts a fresh game and identifies the current screen by identity against the
 * screen objects held by driver.game(). Every tap is followed by driver.until or driver.frames, so
 * results are checked only after later frames. The ad test starts a StandInServer before the game
 * so the menu's ad views have something to load from.
 */
package vn.calridor.hostage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import vn.alvirix.util.ads.AlvirixAdView;
import vn.telmebex.doidacnhiem.GameDriver;
import vn.telmebex.doidacnhiem.R;

/** Start, main menu, options and level select, played through the game view. */
@RunWith(RobolectricTestRunner.class)
public class MenuFlowTest {

	/**
	 * A fresh start must land on mainMenu, with the game view placed in main_frame and the window
	 * flagged full screen.
	 */
	@Test
	public void startShowsTheMainMenuFullScreen() {
		GameDriver driver = GameDriver.start();
		assertSame(driver.game().mainMenu, driver.screen());
		assertSame(driver.activity.findViewById(R.id.main_frame), driver.gameView().getParent());
		assertTrue((driver.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNotNull(Assets.fontPlay);
	}

	@Test
	public void survivalBelowStageFourToastsAndStays() {
		GameDriver driver = GameDriver.start();
		driver.tap(120, 140);
		driver.until(() -> "Bạn phải vượt qua nhiệm vụ 5 mới vào chế độ sinh tử được".equals(ShadowToast.getTextOfLatestToast()));
		// Running 120 more frames shows the refusal is final and the menu does not switch later.
		driver.frames(120);
		assertSame(driver.game().mainMenu, driver.screen());
	}

	@Test
	public void menuShowsAnAdAndFreeCoinAndSurvivalHidesThem() {
		// The server runs before GameDriver.start so the ad views' first requests reach it, and
		// finally stops it even when an assertion fails.
		StandInServer server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
		try {
			GameDriver driver = GameDriver.start();
			View freeCoin = driver.activity.findViewById(R.id.btn_free_coin);
			AlvirixAdView small = (AlvirixAdView) driver.activity.findViewById(R.id.main_menu_adView);
			AlvirixAdView large = (AlvirixAdView) driver.activity.findViewById(R.id.main_menu_adViewLarge);
			assertEquals(View.VISIBLE, freeCoin.getVisibility());
			// Either the small or the large ad view may be the one that loads, so the wait accepts
			// whichever records a URL first.
			driver.until(() -> loadedPage(small) != null || loadedPage(large) != null);
			AlvirixAdView shown = loadedPage(small) != null ? small : large;
			WebView page = loadedPage(shown);
			// The page-finished callback is called by hand with the last loaded URL. One frame
			// then runs, and after it the ad view must be visible.
			shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
			driver.frames(1);
			assertEquals(View.VISIBLE, shown.getVisibility());
			// Raising GameConfig.currentStage to 4 lets the same tap that
			// survivalBelowStageFourToastsAndStays saw refused open the game screen with
			// selectedMission 4. The free-coin button and both ads must then be hidden.
			GameConfig.currentStage = 4;
			driver.tap(120, 140);
			driver.until(() -> driver.screen() == driver.game().gameScreen);
			assertEquals(4, driver.game().selectedMission);
			assertTrue(driver.game().gameScreen.timerRunning);
			assertEquals(View.GONE, freeCoin.getVisibility());
			assertNotEquals(View.VISIBLE, small.getVisibility());
			assertNotEquals(View.VISIBLE, large.getVisibility());
		} finally {
			server.stop();
		}
	}

	/** Play: the level select, faded in far enough to take taps. */
	static void openLevelSelect(GameDriver driver) {
		driver.tap(120, 190);
		LevelSelectScreen select = driver.game().levelSelectScreen;
		// The screen switches to select before its fade-in ends, so both conditions are needed
		// before the next tap counts.
		driver.until(() -> driver.screen() == select && !select.fadingIn);
	}

	/**
	 * Returns the ad's first child only once the shadow has recorded a loaded URL for it; an ad
	 * with no children also gives null. The cast assumes that child is a WebView.
	 */
	static WebView loadedPage(AlvirixAdView ad) {
		return ad.getChildCount() > 0 && shadowOf((WebView) ad.getChildAt(0)).getLastLoadedUrl() != null ? (WebView) ad.getChildAt(0) : null;
	}

	@Test
	public void optionsTogglesAreSavedAndBackReturns() {
		GameDriver driver = GameDriver.start();
		// A fresh game starts with music and vibration on, so each tap below must turn one off.
		assertTrue(driver.activity.isMusicOn());
		assertTrue(driver.activity.isVibrationOn());
		driver.tap(120, 90);
		driver.until(() -> driver.screen() == driver.game().optionsScreen);
		driver.frames(30);
		driver.tap(70, 180);
		driver.until(() -> !driver.activity.isMusicOn());
		// Turning music off in the activity also clears GameConfig.soundEnabled.
		assertFalse(GameConfig.soundEnabled);
		driver.tap(70, 100);
		driver.until(() -> !driver.activity.isVibrationOn());
		driver.back();
		driver.until(() -> driver.screen() == driver.game().mainMenu);
	}

	@Test
	public void quitAsksAndYesEndsTheGame() {
		GameDriver driver = GameDriver.start();
		driver.tap(120, 40);
		driver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bạn muốn thoát khỏi game?", shadowOf(dialog).getMessage());
		// The negative button must leave the activity running. The second tap opens a new dialog,
		// told apart from the first by identity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(driver.activity.isFinishing());
		driver.tap(120, 40);
		driver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One frame runs after the positive click before isFinishing is checked.
		driver.frames(1);
		assertTrue(driver.activity.isFinishing());
	}

	@Test
	public void lockedTileToastsAndUnlockedOneOpensItsMission() {
		GameDriver driver = GameDriver.start();
		openLevelSelect(driver);
		// In a fresh game this tile is locked and only toasts. The tile tapped next opens mission
		// 0 on its shop with the pack02 atlas.
		driver.tap(310, 195);
		driver.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Màn chơi khóa. Hãy lần lượt tiêu diệt quân địch các màn trước nhé!", ShadowToast.getTextOfLatestToast());
		driver.tap(150, 195);
		GameScreen mission = driver.game().gameScreen;
		driver.until(() -> driver.screen() == mission && mission.state == GameState.SHOP);
		assertEquals(0, driver.game().selectedMission);
		assertSame(Assets.assets.get("data/pack02.pack", com.badlogic.gdx.graphics.g2d.TextureAtlas.class), mission.levelAtlas);
	}

	@Test
	public void backFromLevelSelectReturnsToTheMenuWithoutTheMissionMusic() {
		GameDriver driver = GameDriver.start();
		openLevelSelect(driver);
		driver.back();
		driver.until(() -> driver.screen() == driver.game().mainMenu);
		// Going back from the level select must not leave bgPlayMusic playing.
		assertFalse(Assets.bgPlayMusic.isPlaying());
	}
}
