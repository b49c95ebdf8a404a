/*
 * Main menu with an elastic slide-in logo, four buttons and a dark overlay that fades in and out.
 * render handles at most one tap per frame: it flashes the hit button and starts an ActionThread
 * subclass. After its delay, that thread sets leaving and nextScreen, which reverses both the
 * slide and the fade until render hands control to nextScreen. show and hide restart music, toggle
 * platform ads and the free-coin button, and reset the animation state. The constructor copies
 * saved settings into GameConfig.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class MainMenuScreen implements Screen {
	
	GameMain game;

	// Flag true when action in progress
	public boolean busy;
	
	/**
	 * Set by action threads; render switches to it once the fade-out ends.
	 */
	Screen nextScreen;
	
	private boolean unusedFlag = false;
	
	/**
	 * When true, the logo and buttons slide out and the fade reverses.
	 */
	boolean leaving = false;
	
	float idleTimer = 0.0f;
	
	float fadeAlpha = 0.0f;
	
	/**
	 * Slide progress from 0 to 1 for the logo and buttons; it rises 0.01 per frame and falls 0.02
	 * while leaving.
	 */
	float logoProgress = 0.0f;
	
	/**
	 * Logo alpha pulses 0.01 per frame between about 0.4 and 1.0.
	 */
	float logoAlpha = 1.0f;
	float logoPulseStep = -0.01f;
	
	float menuTimer = 0.0f;
	
	private OrthographicCamera camera;
	
	// Batcher
	private SpriteBatch batch;
	
	// Buttons sprites
	private Sprite level10Sprite, level9Sprite, quitPressedSprite, quitSprite, optionsPressedSprite, optionsSprite, survivalPressedSprite, survivalSprite, playPressedSprite, playSprite, background;
	
	private Sprite logoSprite;
	
	// Touch vectors
	private Vector3 touchPoint;
	ShapeRenderer shapes;
	
	// Buttons
	private MenuButton playButton, survivalButton, optionsButton, quitButton;
	
	
	/**
	 * Constructor: load menu textures
	 * @param game: game instance
	 */
	public MainMenuScreen(GameMain game) {
		this.game = game;			
		
		// Allows textures whose sizes are not powers of two.
		Texture.setEnforcePotImages(false);
		
		// Initialize the camera
		camera = new OrthographicCamera(GameConfig.screenWidth, GameConfig.screenHeight);
		// Puts world point (400, 240) at the view centre; button positions use these world units.
		camera.position.set(400, 240, 0);
		
		// Menu batcher
		batch = new SpriteBatch();
		
		// Background
		background = Assets.packMain01.createSprite("bgmenu");
		background.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
		
		// Menu items
		playSprite = Assets.packMain01.createSprite("a1");
		playPressedSprite = Assets.packMain01.createSprite("a2");
		survivalSprite = Assets.packMain01.createSprite("a3");
		survivalPressedSprite = Assets.packMain01.createSprite("a4");
		optionsSprite = Assets.packMain01.createSprite("a5");
		optionsPressedSprite = Assets.packMain01.createSprite("a6");
		quitSprite = Assets.packMain01.createSprite("a7");
		quitPressedSprite = Assets.packMain01.createSprite("a8");
		level9Sprite = Assets.packMain01.createSprite("a9");
		level10Sprite = Assets.packMain01.createSprite("a10");
	
		logoSprite = Assets.packMain02.createSprite("logo");
		logoSprite.setPosition(40, 280);
		logoSprite.setScale(0.9f);
		
		// Initialize touch vector
		touchPoint = new Vector3();
		
		// Initialize shape renderer
		shapes = new ShapeRenderer();
		
		// Menu buttons
		playButton = new MenuButton(playSprite, playPressedSprite, 20, 170);
		// Buttons are stacked 50 units apart; render overwrites their x every frame.
		survivalButton = new MenuButton(survivalSprite, survivalPressedSprite, 20, 120);
		optionsButton = new MenuButton(optionsSprite, optionsPressedSprite, 20, 70);
		quitButton = new MenuButton(quitSprite, quitPressedSprite, 20, 20);
		
		// Read stored values from the platform
		try {
			// If one platform call throws, the later ones are skipped and those GameConfig values
			// keep their earlier state; a null platform is caught the same way.
			GameConfig.soundEnabled = game.platform.isMusicOn();
			GameConfig.vibrationEnabled = game.platform.isVibrationOn();
			GameConfig.coins = game.platform.getCoins();
			GameConfig.currentStage = game.platform.getStage();
		} catch(Exception e) {}
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		shapes.dispose();
	}

	@Override
	public void hide() {
		
		// Resetting progress and fade makes the next show slide and fade in from the start.
		logoProgress = 0f;
		
		// Reset fade alpha
		fadeAlpha = 0f;
		
		menuTimer = 0f;
		
		leaving = false;
	
		Assets.bgMusic.pause();
		
		try {
			game.platform.setLargeAdVisible(false);
			game.platform.setFreeCoinButtonVisible(false);
		} catch(Exception e) {}
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float arg0) {
		
		// Check user can interact
		if(Gdx.input.justTouched() && !busy && !leaving) {
			
			// Un-project coordinates
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// hitTest also sets the button's pressed flag, which starts its flash in draw.
			if(playButton.hitTest(touchPoint.x, touchPoint.y)) {
				// Create "open level select" action thread
				Assets.playSound(Assets.chooseSound);
				// The thread's 500 ms sleep lets the button flash before leaving is set.
				new OpenLevelSelectThread(this).start();
				return;
			} else if(survivalButton.hitTest(touchPoint.x, touchPoint.y)) {
				// Create "survival mode" action thread
				Assets.playSound(Assets.chooseSound);
				new SurvivalModeThread(this).start();
				return;
			} else if(optionsButton.hitTest(touchPoint.x, touchPoint.y)) {
				// Open options screen
				Assets.playSound(Assets.chooseSound);
				new OpenSecondaryScreenThread(this).start();
				return;
			} else if(quitButton.hitTest(touchPoint.x, touchPoint.y)) {
				// Ask to quit
				Assets.playSound(Assets.chooseSound);
				new QuitThread(this).start();
				return;
			}
		}

		// Clear screen
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		camera.update();	
		
		batch.setProjectionMatrix(camera.combined);
		batch.setColor(1, 1, 1, 1);
		batch.begin();
		
		
		// Draw background
		background.draw(batch);
		
		// Logo position by progress
		Interpolation.ElasticOut elastic = new Interpolation.ElasticOut(1.08f, 148.2f);	
		// Elastic easing overshoots and settles: progress 0 puts the logo at y 500, and progress 1
		// puts it at 290.
		float logoY = elastic.apply(500, 290, logoProgress);
		logoSprite.setY(logoY);
		
		if(logoAlpha < 0.4f) {
			logoPulseStep = 0.01f;
		} else if(logoAlpha > 0.99f) {
			logoPulseStep = -0.01f;
		}
		logoAlpha += logoPulseStep;
		logoSprite.setColor(1, 1, 1, logoAlpha);
		logoSprite.draw(batch);
	
		
		if(leaving) {
			if(logoProgress > 0.0f) {
				// Leaving steps twice as fast as entering, so the slide-out takes about 50 frames.
				logoProgress -= 0.02f;
			}
		} else {
			if(logoProgress < 1.0f) {
				logoProgress += 0.01f;
			}
		}
		
		// Buttons enter from x -350 (off-screen) and settle at 20 with the same elastic overshoot.
		float itemX = elastic.apply(-350, 20, logoProgress);
		
		playButton.setPosX(itemX);
		playButton.draw(batch);
		
		survivalButton.setPosX(itemX);
		survivalButton.draw(batch);
		
		optionsButton.setPosX(itemX);
		optionsButton.draw(batch);
		
		quitButton.setPosX(itemX);
		quitButton.draw(batch);
		
		batch.end();

		// Handle transparency
		if(leaving) {
			// The screen change waits until the overlay is nearly opaque.
			if(fadeAlpha > 0.01f) {
				fadeAlpha -= 0.01f;
			} else {
				// Only a game screen target gets loadLevel before setScreen.
				if(nextScreen instanceof GameScreen) {
					game.gameScreen.loadLevel();
				}
				game.setScreen(nextScreen);
			}
		} else {
			if(fadeAlpha < 1.0f) {
				fadeAlpha += 0.01f;
			}
		}
		
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		shapes.setProjectionMatrix(camera.combined);
		shapes.begin(ShapeType.Filled);
		
		// Overlay alpha is 1 - fadeAlpha, so at fadeAlpha 0 the screen is almost fully dark grey.
		shapes.setColor(new Color(0.1f, 0.1f, 0.1f, 1.0f - fadeAlpha));
		shapes.rect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		shapes.end();
		
		Gdx.gl.glDisable(GL10.GL_BLEND);		
				
	}

	@Override
	public void resize(int arg0, int arg1) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		Assets.playMusic(Assets.bgMusic);
		
		// Stops any result sounds that carried over from the game screen.
		Assets.loseSound.stop();
		Assets.winSound.stop();
		
		// The score returns to 0 on every visit to the menu.
		GameConfig.score = 0;
		
		try {
			// MathUtils.random(1) returns 0 or 1, so each ad size is shown about half the time.
			if(MathUtils.random(1) == 0) {
				game.platform.setSmallAdVisible(true);
			} else {
				game.platform.setLargeAdVisible(true);
			}
			game.platform.setFreeCoinButtonVisible(true);
		} catch(Exception e) {}
	}
}
