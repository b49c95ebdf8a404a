/*
 * Options screen run entirely from render: each frame reads the back key or a tap, advances the
 * slide and fade values, and draws background, logo, option art and checkmarks under a dark
 * overlay. A tap on the music or vibration box starts a toggle thread that blinks the matching
 * flag and then writes GameConfig, so those flags are shared between threads. show loads the flags
 * and starts music; hide resets every animation value so the next show replays the entry.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation.ElasticOut;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Options screen. It slides and fades in on show, toggles the music and vibration flags, and fades
 * out to game.mainMenu once BACK or the back button is pressed.
 */
public class MenuScreen implements Screen {
	GameMain game;
	private OrthographicCamera camera;
	SpriteBatch batch;
	ShapeRenderer shapeRenderer;

	Sprite backgroundSprite, logoSprite, optionSprite;
	Sprite checkSprite;

	/**
	 * Touch areas in camera coordinates, tested against the unprojected touch rather than against
	 * any sprite.
	 */
	Rectangle backButtonBounds;
	Rectangle vibrationButtonBounds, musicButtonBounds;

	Vector3 touchPoint;

	/**
	 * Read each frame to draw the checkmarks, and flipped by MusicToggleThread and
	 * SoundToggleThread while they blink.
	 */
	boolean vibrationOn, musicOn;
	boolean exiting = false;
	float fadeAlpha = 0f;
	/**
	 * Runs from 0 (start positions) to 1 (resting positions): entry adds 0.01 per frame, about 100
	 * frames, and exiting subtracts 0.02, about 50.
	 */
	float transitionProgress = 0f;
	float pulseAlpha = 1f;
	float pulseStep = 0.01f;

	public MenuScreen(GameMain game) {
		this.game = game;
		camera = new OrthographicCamera(GameConfig.screenWidth, GameConfig.screenHeight);
		camera.position.set(400, 240, 0);
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		touchPoint = new Vector3();
		backgroundSprite = Assets.packMain01.createSprite("bgmenu");
		backgroundSprite.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
		checkSprite = Assets.packMain02.createSprite("check");
		logoSprite = Assets.packMain02.createSprite("logo");
		logoSprite.setPosition(40, 280);
		logoSprite.setScale(0.9f);
		optionSprite = Assets.packMain02.createSprite("option");
		optionSprite.setPosition(-40, 40);
		optionSprite.setScale(0.7f);

		musicButtonBounds = new Rectangle(30, 140, 80, 80);
		vibrationButtonBounds = new Rectangle(30, 70, 80, 80);
		// The back button overlaps the music button at x 50..110, y 200..220. Music is tested first,
		// so it wins there.
		backButtonBounds = new Rectangle(50, 200, 200, 80);
	}

	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
	}

	@Override
	public void hide() {
		fadeAlpha = 0;
		transitionProgress = 0;
		pulseAlpha = 1;
		exiting = false;
		Assets.bgMusic.pause();
		try {
			game.platform.setSmallAdVisible(false);
		} catch (Exception e) {
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// Check the Back Key
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			// While BACK is held the frame is neither cleared nor drawn and the fades do not move;
			// the exit animation runs once the key is released.
			exiting = true;
		} else {
			if (Gdx.input.justTouched()) {
				camera.unproject(touchPoint.set(Gdx.input.getX(),
						Gdx.input.getY(), 0));

				if (HitTester.containsPoint(musicButtonBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.chooseSound);
					new MusicToggleThread(this).start();
					// Each hit returns before drawing, so the tapped frame renders nothing.
					return;
				}

				if (HitTester.containsPoint(vibrationButtonBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.chooseSound);
					new SoundToggleThread(this).start();
					return;
				}

				if (HitTester.containsPoint(backButtonBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.chooseSound);
					exiting = true;
					return;
				}
			}

			GLCommon gl = Gdx.gl;
			gl.glClearColor(0, 0, 0, 1);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

			camera.update();

			batch.setProjectionMatrix(camera.combined);

			batch.begin();

			backgroundSprite.draw(batch);

			if (exiting) {
				if (transitionProgress > 0)
					transitionProgress -= 0.02f;
			} else {
				if (transitionProgress < 1)
					transitionProgress += 0.01f;
			}

			ElasticOut interpol = new ElasticOut(1.08f, 148.2f);
			// ElasticOut maps progress to a value between start and end; the logo's y goes from
			// 500 at 0 to 280 at 1.
			float logoy = interpol.apply(500, 280, transitionProgress);
			logoSprite.setY(logoy);

			float optionX = interpol.apply(-400, -40, transitionProgress);
			optionSprite.setX(optionX);

			float checkX = interpol.apply(-400, 30, transitionProgress);
			checkSprite.setX(checkX);

			// pulseAlpha bounces between about 0.4 and 1: from 1 it falls 0.01 per frame until
			// under 0.4, about 61 frames, then rises.
			if (pulseAlpha < 0.4f)
				pulseStep = 0.01f;
			else if (pulseAlpha > 0.99f)
				pulseStep = -0.01f;
			pulseAlpha += pulseStep;

			logoSprite.setColor(1, 1, 1, pulseAlpha);
			logoSprite.draw(batch);

			optionSprite.draw(batch);

			// One check sprite serves both boxes; its y is moved to each box before it is drawn.
			checkSprite.setY(musicButtonBounds.getY());
			if (musicOn)
				checkSprite.draw(batch);

			checkSprite.setY(vibrationButtonBounds.getY());
			if (vibrationOn)
				checkSprite.draw(batch);

			batch.end();

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// fadeAlpha climbs to 1 on entry and falls 0.01 per frame when exiting; the screen
			// switches once it is at or below 0.01, about 99 frames from 1.
			if (exiting) {
				if (fadeAlpha > 0.01f)
					fadeAlpha -= 0.01f;
				else {
					game.setScreen(game.mainMenu);
				}
			} else {
				if (fadeAlpha < 1f)
					fadeAlpha += 0.01f;
			}

			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			// Overlay alpha is 1 - fadeAlpha, so the scene starts under opaque dark gray and ends
			// fully visible.
			shapeRenderer.setColor(new Color(.1f, .1f, .1f, 1 - fadeAlpha));
			shapeRenderer.rect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
			shapeRenderer.end();

			gl.glDisable(GL10.GL_BLEND);
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		// musicOn mirrors soundEnabled and vibrationOn mirrors vibrationEnabled. The toggle threads
		// keep the same pairing.
		musicOn = GameConfig.soundEnabled;
		vibrationOn = GameConfig.vibrationEnabled;
		Assets.playMusic(Assets.bgMusic);
		try {
			game.platform.setSmallAdVisible(true);
		} catch (Exception e) {
		}
	}

}
