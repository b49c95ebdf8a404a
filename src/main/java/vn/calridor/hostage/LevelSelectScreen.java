/*
 * Mission picker drawn as two rows of four tiles: missions 0-3 on top, 4-7 below, and any tile
 * above GameConfig.currentStage shown locked. Each frame, render polls BACK and taps, draws the
 * background, a pulsing title and the tiles, then lays a dark full-screen rectangle whose alpha
 * follows fadeAlpha. A tap on an unlocked tile stores game.selectedMission and starts a blink
 * thread. That thread shares fadingIn, blinkVisible, leaving and nextScreen with render. Once
 * leaving is set the fade reverses, and render switches to nextScreen, calling loadLevel first
 * when that is the game screen.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;

public class LevelSelectScreen implements Screen {
	
	GameMain game;
	
	Screen nextScreen;

	Sprite background;
	Sprite selectTitle;
	Sprite levelTile;
	Sprite lockIcon;
	Sprite logo;
	
	Vector3 touchPoint;
	
	private OrthographicCamera camera;
	
	// Batcher
	SpriteBatch batch;
	
	// Fading
	float fadeAlpha = 0.0f;
	ShapeRenderer shapes;
	/**
	 * leaving runs the fade backwards; when fadeAlpha falls to 0.01 or below, render switches to
	 * nextScreen.
	 */
	boolean leaving = false;
	int unusedCounter = 0;
	/**
	 * Toggled by the blink threads so the selected tile appears and disappears.
	 */
	boolean blinkVisible = true;
	/**
	 * Title alpha moves 0.01 per frame, bouncing between about 0.4 and 1.0.
	 */
	float pulseAlpha = 1.0f;
	float pulseStep = 0.01f;
	/**
	 * Taps and BACK are ignored while this is true; render clears it past fadeAlpha 0.7, and blink
	 * threads set it again to lock input.
	 */
	boolean fadingIn = true;
	
	public LevelSelectScreen(GameMain game) {
		// Initialize the camera
		camera = new OrthographicCamera(GameConfig.screenWidth, GameConfig.screenHeight);
		// Puts world point (400, 240) at the view centre; tile and tap coordinates below are in
		// these world units.
		camera.position.set(400, 240, 0);
		this.game = game;
		
		touchPoint = new Vector3();
				
		// Initialize batcher
		batch = new SpriteBatch();
		shapes = new ShapeRenderer();
		
		background = Assets.packMain01.createSprite("bgmenu");
		background.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
		
		levelTile = Assets.packMain02.createSprite("b12");
		lockIcon = Assets.packMain02.createSprite("lock");
		
		logo = Assets.packMain02.createSprite("logo");
		logo.setPosition(-40, 300);
		logo.setScale(0.6f);
			
		selectTitle = Assets.packMain02.createSprite("selectmission");
		selectTitle.setPosition(130, 240);
		selectTitle.setScale(0.8f);
	}

	@Override
	public void dispose() {
		batch.dispose();
		shapes.dispose();
	}

	@Override
	public void hide() {
		// Reset fade alpha
		fadeAlpha = 0f;
		// Resetting leaving and fadeAlpha makes the next show fade in from dark instead of
		// resuming a finished fade-out.
		leaving = false;
		Assets.bgMusic.pause();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		
		if(!fadingIn) {
			// Check back-button
			if(Gdx.input.isKeyPressed(Keys.BACK)) {
				
				// Return to main menu
				leaving = true;
				// Returning skips drawing on every frame the key is held; the fade-out only runs
				// once it is released.
				nextScreen = game.mainMenu;
				
				return;
			}
			
			if(Gdx.input.justTouched()) {
				
				// Unproject touch vector
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				// Check for each level
				int i = 0;
				// Column i spans x from 70+i*w to 70+(i+1)*w, where w is the tile width. For
				// example, with w=160 a tap at (250, 150) hits column 1 of the top row and selects
				// mission 1.
				for(; i<4; i++) {				
					
					if(touchPoint.x > 70+i*levelTile.getWidth() && touchPoint.x < 70+(i+1)*levelTile.getWidth() && touchPoint.y > 140 && touchPoint.y < 140 + levelTile.getHeight()) {
						// Select level
						Assets.playSound(Assets.missionSound);
						// selectedMission is stored even when the mission is locked; the lock
						// check follows.
						game.selectedMission = i;
						// Missions above currentStage are locked; with currentStage 2, only
						// indices 0 to 2 play.
						if(game.selectedMission > GameConfig.currentStage) {
							game.platform.showToast("Màn chơi khóa. Hãy lần lượt tiêu diệt quân địch các màn trước nhé!");
						} else {
							new MissionBlinkThreadA(this).start();
						}
						// Returning after a hit handles one tile per tap and skips drawing this
						// frame.
						return;
					} else if(touchPoint.x > 70+i*levelTile.getWidth() && touchPoint.x < 70+(i+1)*levelTile.getWidth() && touchPoint.y > 20 && touchPoint.y < 20 + levelTile.getHeight()) {
						// Select level
						Assets.playSound(Assets.missionSound);
						game.selectedMission = 4+i;
						if(game.selectedMission > GameConfig.currentStage) {
							try {
								game.platform.showToast("Màn chơi khóa. Hãy lần lượt tiêu diệt quân địch các màn trước nhé!");
							} catch(Exception e) {}
						} else {
							new MissionBlinkThreadB(this).start();
						}
						return;
					}
				}
			}
		}
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		camera.update();	
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();	
		background.draw(batch);
		logo.draw(batch);
		
		// Adjust pulse alpha
		if(pulseAlpha < 0.40f) {
			pulseStep = 0.01f;
		} else if(pulseAlpha > 0.99f) {
			pulseStep = -0.01f;
		}
		pulseAlpha += pulseStep;
		selectTitle.setColor(1, 1, 1, pulseAlpha);
		selectTitle.draw(batch);
		
		// Draw level tiles
		int i = 0;
		for(; i<4; i++) {
			levelTile.setPosition(70+i*levelTile.getWidth(), 140);
			
			
			// Locked tiles get the lock icon and no number; the selected unlocked tile is drawn
			// only while blinkVisible is true, so it flashes.
			if(i > GameConfig.currentStage) {
				levelTile.draw(batch);
				lockIcon.setPosition(levelTile.getX() + 40, levelTile.getY() + 10);	
				lockIcon.draw(batch);
			} else {
				if(i == game.selectedMission) {
					// Blink tile
					if(blinkVisible){
						levelTile.draw(batch);
						
						// Labels are 1-based: index 0 shows "1".
						Assets.fontMission.draw(batch, (i+1)+"", levelTile.getX() + 50, levelTile.getY() + 135);
					}
				} else {
					levelTile.draw(batch);	
					Assets.fontMission.draw(batch, (i+1)+"", levelTile.getX() + 50, levelTile.getY() + 135);
				}		
			}
		}
		
		i=0;
		for(; i<4; i++) {
			levelTile.setPosition(70+i*levelTile.getWidth(), 20);
			
			// Bottom-row index is i+4 and its label is i+5, so the first bottom tile is mission 4,
			// labelled "5".
			if(i+4 > GameConfig.currentStage) {
				levelTile.draw(batch);
				lockIcon.setPosition(levelTile.getX() + 40, levelTile.getY() + 10);	
				lockIcon.draw(batch);
			} else {
				if((i+4) == game.selectedMission) {
					// Blink tile
					if(blinkVisible){
						levelTile.draw(batch);
						Assets.fontMission.draw(batch, (i+5)+"", levelTile.getX() + 50, levelTile.getY() + 135);
					}
				} else {
					levelTile.draw(batch);
					Assets.fontMission.draw(batch, (i+5)+"", levelTile.getX() + 50, levelTile.getY() + 135);
				}		
			}
		}
		
		batch.end();
		
		// Handle transparency
		if(leaving) {
			// At 0.01 per frame, a fade-out from 1.0 takes about 100 frames.
			if(fadeAlpha > 0.01f) {
				fadeAlpha -= 0.01f;
			} else {
				// Only the game screen has loadLevel called before it is shown.
				if(nextScreen == game.gameScreen) {
					game.gameScreen.loadLevel();
				}
				game.setScreen(nextScreen);
			}
		} else {
			if(fadeAlpha < 1.0f) {
				fadeAlpha += 0.01f;
				
				// Input unlocks after about 70 frames of fade-in, before the fade is complete.
				if(fadeAlpha > 0.7f && fadingIn) {
					fadingIn = false;
				}
			}
		}
		
		// Blending lets the overlay alpha darken the scene drawn above.
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		shapes.setProjectionMatrix(camera.combined);
		shapes.begin(ShapeType.Filled);
		
		// Overlay alpha is 1 - fadeAlpha; at fadeAlpha 0.3 the rectangle is 70% opaque.
		shapes.setColor(new Color(0.1f, 0.1f, 0.1f, 1.0f - fadeAlpha));
		shapes.rect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		shapes.end();
		
		Gdx.gl.glDisable(GL10.GL_BLEND);		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// The fadingIn reset below blocks taps until the new fade-in passes 0.7.
		Assets.playMusic(Assets.bgMusic);
		
		//Play fade in transparency
		fadingIn = true;
		
		// Reset pulse alpha
		pulseAlpha = 1.0f;
		
		// Any exception from the platform, including a null platform, is ignored so show still
		// completes.
		try {
			game.platform.setSmallAdVisible(true);
		} catch(Exception e) {}
	}

}
