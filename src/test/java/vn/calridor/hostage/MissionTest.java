/*
 * Plays a mission through GameDriver: opening it from the level select, buying in its shop,
 * shooting units, winning, losing and pausing. The static helpers build on each other.
 * openFirstMission reuses MenuFlowTest.openLevelSelect and waits for SHOP, and play taps start and
 * waits until settled in PLAY. settled also requires inputLocked to be false, because the state
 * can change while input is still locked. freeUnit and sharedIntent wait on shared state: the
 * static Unit.units list, and the activities the game starts.
 */
package vn.calridor.hostage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vn.alvirix.util.ads.AlvirixAdViewTest.waitFor;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.facebook.sn.FbController;
import com.facebook.sn.ShareFb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import vn.alvirix.util.offers.OfferManager;
import vn.telmebex.doidacnhiem.GameDriver;
import vn.telmebex.doidacnhiem.R;

/** A mission's shop, play, win, lose and pause, played through the game view. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
	/**
	 * Compared exactly with the latest toast when an item costs more than the coins held.
	 */
	static final String TOO_FEW_COINS = "Bạn không đủ xu. Hãy sử dụng chức năng Free Coin ở ngoài menu chính hoặc chiến đấu nhiều hơn ở các màn khác để nhận thưởng thêm xu nhé!";

	/** Play, then the first tile: the mission opens on its shop. */
	static GameScreen openFirstMission(GameDriver driver) {
		MenuFlowTest.openLevelSelect(driver);
		driver.tap(150, 195);
		GameScreen mission = driver.game().gameScreen;
		driver.until(() -> driver.screen() == mission && mission.state == GameState.SHOP);
		return mission;
	}

	static void play(GameDriver driver, GameScreen mission) {
		driver.tap(570, 290);
		driver.until(() -> settled(mission, GameState.PLAY));
	}

	/** In the state, with the input the state's thread locked given back. */
	static boolean settled(GameScreen mission, GameState state) {
		return mission.state == state && !mission.inputLocked;
	}

	static Unit freeUnit(GameDriver driver) {
		// Waits on the first entry of the static Unit.units list until that unit is FREE, and
		// returns that same unit for the test to tap.
		driver.until(() -> !Unit.units.isEmpty() && ((Unit) Unit.units.get(0)).state == UnitState.FREE);
		return (Unit) Unit.units.get(0);
	}

	static Intent sharedIntent(GameDriver driver) {
		driver.until(() -> shadowOf(driver.activity).peekNextStartedActivity() != null);
		// peek waits without consuming, and get then removes the intent, so a second call waits
		// for the next activity started.
		return shadowOf(driver.activity).getNextStartedActivity();
	}

	@Test
	public void shopSellsWhileCoinsLastAndToastsWhenShort() {
		GameDriver driver = GameDriver.start();
		GameScreen mission = openFirstMission(driver);
		assertEquals(3, mission.hearts);
		driver.tap(200, 160);
		assertTrue(GameConfig.rapidFire);
		assertEquals(1500, driver.activity.getCoins());
		driver.tap(400, 160);
		driver.frames(2);
		assertEquals(TOO_FEW_COINS, ShadowToast.getTextOfLatestToast());
		assertFalse(GameConfig.doubleDamage);
		// Worked: 1500 coins remain after rapid fire and double damage is refused. The extra heart
		// leaves 400 coins, so it costs 1100 and the stored hearts rise from 3 to 4.
		driver.tap(600, 160);
		assertEquals(4, mission.hearts);
		assertEquals(400, driver.activity.getCoins());
		assertEquals(4, driver.activity.getHearts());
		play(driver, mission);
	}

	@Test
	public void coinsCreditedByAnOfferAreSpentFromTheCreditedTotal() {
		GameDriver driver = GameDriver.start();
		driver.activity.findViewById(R.id.btn_free_coin).performClick();
		// The offer is recorded while the free-coin screen is open, and closing it brings the
		// total to 3500. The heart's 1100 then leaves 2400, showing purchases come from the
		// credited total.
		OfferManager.getInstance().recordCompletedOffer(250);
		OfferManager.getInstance().closeOffers();
		assertEquals(3500, driver.activity.getCoins());
		openFirstMission(driver);
		driver.tap(600, 160);
		assertEquals(2400, driver.activity.getCoins());
	}

	@Test
	public void aHeadShotKillsATerroristAndScores() {
		GameDriver driver = GameDriver.start();
		GameScreen mission = openFirstMission(driver);
		play(driver, mission);
		Unit unit = freeUnit(driver);
		// Aims at the horizontal centre, width / 6 short of y + height, which is the point this
		// test treats as the head.
		driver.tap(unit.bounds.x + unit.bounds.width / 2, unit.bounds.y + unit.bounds.height - unit.bounds.width / 6);
		driver.until(() -> !Unit.units.contains(unit));
		// One kill scores 100 and counts as one wave.
		assertEquals(100, GameConfig.score);
		assertEquals(1, mission.waveCount);
	}

	@Test
	public void hittingAHostageCostsTheLastHeartAndLoses() throws InterruptedException {
		GameDriver driver = GameDriver.start();
		// With a single heart stored, one hostage hit empties the hearts and must end in LOSE.
		driver.activity.setHearts((byte) 1);
		GameScreen mission = openFirstMission(driver);
		play(driver, mission);
		// The hostage is added to Unit.units directly, so the test does not depend on which units
		// the mission spawns.
		Unit hostage = new Unit(mission, UnitType.HOSTAGE, 0);
		Unit.units.add(hostage);
		driver.until(() -> hostage.state == UnitState.FREE);
		driver.tap(hostage.bounds.x + hostage.bounds.width / 2, hostage.bounds.y + hostage.bounds.height / 2);
		driver.until(() -> mission.state == GameState.LOSE);
		assertEquals(-20, GameConfig.score);
		assertEquals(0, driver.activity.getHearts());
		// losing offers to share the score; so does the send-score button; a score below 1 is shared as 10
		assertEquals(10, sharedIntent(driver).getIntExtra(FbController.SCORE, 0));
		driver.tap(310, 125);
		Intent share = sharedIntent(driver);
		assertEquals(ShareFb.class.getName(), share.getComponent().getClassName());
		assertEquals(10, share.getIntExtra(FbController.SCORE, 0));
		driver.until(() -> settled(mission, GameState.LOSE));
		// This tap starts the return to the menu: input locks first and the screen switch waits
		// for the lock to clear.
		driver.tap(320, 185);
		driver.until(() -> mission.inputLocked);
		// after its wait the thread leaves the switch to the render thread's next frame
		waitFor(() -> !mission.inputLocked);
		assertSame(mission, driver.screen());
		driver.frames(1);
		assertSame(driver.game().mainMenu, driver.screen());
	}

	@Test
	public void winningSavesStageAndCoinsAndNextMissionLoadsTheNextLevel() {
		GameDriver driver = GameDriver.start();
		GameScreen mission = openFirstMission(driver);
		play(driver, mission);
		// the win panel grows before the state turns to WIN
		List<GameState> statesWhileGrowing = new CopyOnWriteArrayList<GameState>();
		mission.shopBackground = new Sprite(mission.shopBackground) {
			@Override
			public void setScale(float scaleX, float scaleY) {
				super.setScale(scaleX, scaleY);
				statesWhileGrowing.add(mission.state);
			}
		};
		// Setting waveCount to waveLimit makes the mission end as a win.
		mission.waveCount = mission.waveLimit;
		driver.until(() -> settled(mission, GameState.WIN));
		// At least 10 scale steps must run, and none of them in the WIN state.
		assertTrue(statesWhileGrowing.size() >= 10);
		assertFalse(statesWhileGrowing.contains(GameState.WIN));
		assertEquals(1, driver.activity.getStage());
		int coins = driver.activity.getCoins();
		// The balance after winning lies between 3300 and 3390 in steps of 10. The dialog reports
		// coins - 3000, so the reward is 300 to 390 on top of 3000.
		assertTrue(coins >= 3300 && coins <= 3390 && coins % 10 == 0);
		assertEquals("Hoàn thành nhiệm vụ bạn nhận được " + (coins - 3000) + " xu",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		driver.tap(300, 185);
		// Next mission opens selectedMission 1 on its shop with the pack03 atlas.
		driver.until(() -> mission.state == GameState.SHOP && driver.game().selectedMission == 1);
		assertSame(Assets.assets.get("data/pack03.pack", TextureAtlas.class), mission.levelAtlas);
	}

	@Test
	public void pauseByButtonOrBackThenContinueOrLeaveForTheMenu() {
		GameDriver driver = GameDriver.start();
		GameScreen mission = openFirstMission(driver);
		play(driver, mission);
		// The first tap pauses and the next continues. back() pauses at once, as the assertion
		// right after it shows without any wait.
		driver.tap(50, 430);
		driver.until(() -> settled(mission, GameState.PAUSE));
		driver.tap(440, 290);
		driver.until(() -> settled(mission, GameState.PLAY));
		driver.back();
		assertEquals(GameState.PAUSE, mission.state);
		driver.tap(440, 210);
		driver.until(() -> driver.screen() == driver.game().mainMenu);
		// leaving a mission in play offers to share its score
		assertEquals(ShareFb.class.getName(), sharedIntent(driver).getComponent().getClassName());
	}

	@Test
	public void continueAfterTheAppWasAwayInThePauseMenuReturnsToPlay() throws InterruptedException {
		GameDriver driver = GameDriver.start();
		GameScreen mission = openFirstMission(driver);
		play(driver, mission);
		driver.tap(50, 430);
		driver.until(() -> settled(mission, GameState.PAUSE));
		// pausing the activity waits for a frame, as on a phone's GL thread
		driver.loop.startBackground();
		new Instrumentation().callActivityOnPause(driver.activity);
		new Instrumentation().callActivityOnResume(driver.activity);
		driver.loop.stopBackground();
		driver.tap(440, 290);
		// Continue locks input and then releases it, and the mission must be back in PLAY despite
		// the pause and resume in between.
		driver.until(() -> mission.inputLocked);
		driver.until(() -> !mission.inputLocked);
		assertEquals(GameState.PLAY, mission.state);
	}
}
