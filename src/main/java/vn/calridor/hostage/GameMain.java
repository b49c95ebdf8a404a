/*
 * Root libGDX Game that holds one shared instance of each screen and the chosen mission index,
 * which screens read and swap between with setScreen. It starts on a LoadingScreen and passes
 * score sharing and exit requests to the platform Settings helper.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import vn.calridor.menu.screens.LoadingScreen;
import vn.calridor.menu.util.Settings;

public class GameMain extends Game {
	
	public MainMenuScreen mainMenu;
	
	// Options screen
	public MenuScreen optionsScreen;
	
	// Main game screen
	public GameScreen gameScreen;
	public LevelSelectScreen levelSelectScreen;
	
	public int selectedMission = 0;

	// Platform helper
	public Settings platform;
	
	public GameMain() {
		
	}
	
	/**
	 * The no-arg constructor leaves platform null, so shareScore and confirmExit need this one.
	 */
	public GameMain(Settings platform) {
		this.platform = platform;
	}
	
	/**
	 * Each screen constructor creates sprites from the Assets atlases, so they must already be
	 * loaded.
	 */
	public void initScreens() {
		mainMenu = new MainMenuScreen(this);
		optionsScreen = new MenuScreen(this);		
		gameScreen = new GameScreen(this);
		levelSelectScreen = new LevelSelectScreen(this);
	}
	
	public void shareScore(int score) {
		platform.shareScore(score);
	}
	
	public void confirmExit() {
		platform.showExitDialog(new ExitCallback(this));
	}
	
	@Override
	public void create() {	
		// Captures the back key so screens can poll Keys.BACK instead of the app closing.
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
