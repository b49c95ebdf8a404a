/*
 * Draws a short text at a point with the shared fontPlay, red or white, for 0.5 s of accumulated
 * frame time, then clears alive so its owner can drop it.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

class FloatingText {
	final GameScreen screen;
	float elapsed;
	float x,y;
	public boolean alive;
	String text;
	boolean red;
	
	public FloatingText(GameScreen screen, float x, float y, String text, boolean red){
		this.screen = screen;
		elapsed = 0;
		this.x = x;
		this.y = y;
		this.alive = true;
		this.text = text;
		this.red = red;
	}
	
	public void render(SpriteBatch spriteBatch){
		elapsed += Gdx.graphics.getDeltaTime();
		if(elapsed <= 0.5f){
			// The rise is 2 units per render call, not per second, so at 60 fps it covers about 30
			// frames, roughly 60 units.
			y += 2f;
			if(red) {
				Assets.fontPlay.setColor(1f,0f,0f,1f);
			} else {
				Assets.fontPlay.setColor(1f,1f,1f,1f);
			}

			Assets.fontPlay.draw(spriteBatch, text, x, y);
		} else {
			alive = false;
		}
	}

}
