/*
 * Menu button drawn at a settable position. A tap that hits it starts a 0.4 s flash, during which
 * draw alternates between its two sprites every 0.025 s.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuButton {
	boolean pressed = false;
	boolean showingAlt = false;
	float frameTimer = 0f;
	float pressTimer = 0f;
	float posX, posY;
	Sprite normalSprite, altSprite;
	
	public MenuButton(Sprite normalSprite, Sprite altSprite, float posX, float posY){
		this.normalSprite = normalSprite;
		this.altSprite = altSprite;
		this.posX = posX;
		this.posY = posY;
	}
	
	public void setPosX(float x) {
		this.posX = x;
	}
	
	public void draw(SpriteBatch batch) {
		
		normalSprite.setPosition(posX, posY);
		altSprite.setPosition(posX, posY);
		
		if(pressed) {
			pressTimer += Gdx.graphics.getDeltaTime();
			// The flash ends after 0.4 s; at about 60 fps that is roughly 24 frames, toggling
			// every second frame.
			if(pressTimer > 0.4f) {
				pressTimer = 0f;
				pressed = false;
				frameTimer = 0f;
			}
			
			frameTimer += Gdx.graphics.getDeltaTime();
			if(frameTimer > 0.025f) {
				frameTimer = 0f;
				showingAlt = !showingAlt;
			}
			
			// While pressed, showingAlt false draws altSprite, so the flash starts on the
			// alternate sprite.
			if(showingAlt) {
				normalSprite.draw(batch);
			} else {
				altSprite.draw(batch);
			}
		} else {
			
			normalSprite.draw(batch);
		}
	}
	
	boolean hitTest(float x, float y) {
		// A miss sets pressed to false, which cancels any flash still running.
		pressed = HitTester.containsPoint(normalSprite, x, y);
		return pressed;
	}
}
