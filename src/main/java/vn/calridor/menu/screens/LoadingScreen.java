package vn.calridor.menu.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.calridor.hostage.Assets;
import vn.calridor.hostage.GameMain;

/**
 * Loads its own atlas synchronously, then queues the game assets and shows progress. When loading
 * is done it runs initScreens and switches to mainMenu.
 */
public class LoadingScreen extends BaseScreen {
	boolean ready = false;
	// our stage
	private Stage stage;

	// images
	private Image logoImage, frameImage, barImage, backgroundImage,
			barBackgroundImage;

	// animated progress bar
	private Actor animatedBar;

	// the initial x position and width of the bar
	private float startX, barWidth;

	// the progress
	private float progress;

	/** Loading Screen **/
	public LoadingScreen(GameMain game) {
		super(game);
		// load the assets needed for the loading screen
		Assets.assets.load("data/loading.pack", TextureAtlas.class);
		// Blocks until the atlas is loaded so the get below can find it.
		Assets.assets.finishLoading();

		// create the stage
		stage = new Stage();

		TextureAtlas atlas = Assets.assets.get("data/loading.pack",
				TextureAtlas.class);

		// create the images
		logoImage = new Image(atlas.findRegion("logo"));
		frameImage = new Image(atlas.findRegion("loading-frame"));
		barImage = new Image(atlas.findRegion("loading-bar-hidden"));
		backgroundImage = new Image(atlas.findRegion("screen-bg"));

		barBackgroundImage = new Image(atlas.findRegion("loading-frame-bg"));

		// the animated bar
		Animation anim = new Animation(0.05f,
				atlas.findRegions("loading-bar2"));
		anim.setPlayMode(Animation.LOOP_REVERSED);
		animatedBar = new AnimatedActor(anim);

		// add the images to the stage
		stage.addActor(backgroundImage);
		// Actor order is draw order: the animated bar sits under the bar background and frame, and
		// the logo is on top.
		stage.addActor(animatedBar);
		stage.addActor(barBackgroundImage);
		stage.addActor(barImage);
		stage.addActor(frameImage);
		stage.addActor(logoImage);

		// Only queues the game assets; the update() calls in render load them.
		Assets.load();
	}

	@Override
	public void hide() {
		// dispose the resources by default
		Assets.assets.unload("data/loading.pack");
		stage.dispose();
	}

	@Override
	public void render(float delta) {
		// render the stage
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// update() returns true once the queue is empty. The wait for smoothed progress above 0.96
		// lets the bar visibly fill first.
		if (Assets.assets.update()) {
			if (progress > 0.96f) {
				Assets.finishLoading();
				game.initScreens();
				ready = true;
			}
		}
		// Moves the shown progress 10% of the way toward the real value each frame. From 0 toward
		// 1 that gives 0.1, 0.19, 0.271.
		progress = Interpolation.linear.apply(progress,
				Assets.assets.getProgress(), 0.1f);
		// The bar image moves right by up to barWidth, while the background shrinks from 450 to 0
		// wide and so covers less of the animated bar.
		barImage.setX(startX + barWidth * progress);
		barBackgroundImage.setX(barImage.getX() + 30);
		barBackgroundImage.setWidth(450 - progress * 450);
		barBackgroundImage.invalidate();

		stage.act();
		stage.draw();

		// Switched after drawing, so this frame is still shown.
		if (ready)
			game.setScreen(game.mainMenu);
	}

	@Override
	public void resize(int width, int height) {
		// setup the stage with the biggest scaled viewport possible
		width = width * 480 / height;// fit height
		stage.setViewport(width, 480, false);
		backgroundImage.setSize(width, 480);

		// center the logo

		float left = (width - logoImage.getWidth()) / 2f;
		float top = (480 - logoImage.getHeight()) / 2f;
		logoImage.setX(left);
		logoImage.setY(top + 100);

		// center the frame image
		frameImage.setX((stage.getWidth() - frameImage.getWidth()) / 2);
		frameImage.setY((stage.getHeight() - frameImage.getHeight()) / 2);

		animatedBar.setX(frameImage.getX() + 15);
		animatedBar.setY(frameImage.getY() + 5);

		barImage.setX(animatedBar.getX() + 35);
		barImage.setY(animatedBar.getY() - 3);

		// startX is only set here, so render positions the bar correctly only after the first
		// resize.
		startX = barImage.getX();
		barWidth = 440;// hardcoded
		barBackgroundImage.setSize(450, 50);
		barBackgroundImage.setX(barImage.getX() + 30);
		barBackgroundImage.setY(barImage.getY() + 3);
	}

	@Override
	public void show() {
	}
}
