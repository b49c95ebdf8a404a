package vn.calridor.hostage;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import vn.calridor.menu.screens.LoadingScreen;
import vn.calridor.menu.util.Settings;

/**
 * Each screen is created once in initScreens and reused for every visit.
 */
public class GameMain extends Game {
	
	public MainMenuScreen mainMenu;
	
	// Menu sub-screen
	public MenuScreen secondaryScreen;
	
	// Main game screen
	public GameScreen tertiaryScreen;
	public LevelSelectScreen levelSelectScreen;
	
	/**
	 * Zero-based mission index, 0 to 7.
	 */
	public int selectedMission = 0;

	// Platform helper
	public Settings platform;
	
	public GameMain() {
		
	}
	
	public GameMain(Settings platform) {
		this.platform = platform;
	}
	
	/**
	 * Must run before any screen is shown, because the screens reach each other through these
	 * fields. MainMenuScreen reads platform in its constructor.
	 */
	public void initScreens() {
		mainMenu = new MainMenuScreen(this);
		secondaryScreen = new MenuScreen(this);		
		tertiaryScreen = new GameScreen(this);
		levelSelectScreen = new LevelSelectScreen(this);
	}
	
	public void notifyPlatform(int i) {
		platform.shareScore(i);
	}
	
	public void confirmExit() {
		platform.showExitDialog(new ExitCallback(this));
	}
	
	@Override
	public void create() {	
		// Catches the back key so LevelSelectScreen can handle BACK itself.
		Gdx.input.setCatchBackKey(true);
		this.setScreen(new LoadingScreen(this));
	}
	
	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void render() {		
		super.render();
	}

	@Override
	public void resume() {
		super.resume();
	}
}
