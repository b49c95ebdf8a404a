/*
 * Scene2d actor that plays an Animation: act adds each delta to elapsed and picks that key frame,
 * and draw paints it at the actor's position; frame 0 is set up front so drawing works before any
 * act.
 */
package vn.calridor.menu.screens;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimatedActor extends Actor {

	float elapsed;
	TextureRegion frame;
	Animation animation;

	public AnimatedActor(Animation animation) {
		this.animation = animation;
		frame = animation.getKeyFrame(0f);
	}

	public void act(float delta) {
		elapsed += delta;
		frame = animation.getKeyFrame(elapsed);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(frame, getX(), getY());
	}
}
