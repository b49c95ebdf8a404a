/*
 * Tests whether a point lies in a sprite's or rectangle's axis-aligned box; points on an edge
 * count as inside.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

public class HitTester {

	/**
	 * Uses getWidth and getHeight, which do not include the sprite's scale.
	 */
	public static boolean containsPoint(Sprite pSprite, float x, float y) {
		return (pSprite.getX() <= x && pSprite.getX() + pSprite.getWidth() >= x && pSprite
				.getY() <= y && pSprite.getY() + pSprite.getHeight() >= y);
	}

	public static boolean containsPoint(Rectangle pRect, float x, float y) {
		return (pRect.x <= x && pRect.x + pRect.width >= x && pRect.y <= y && pRect.y
				+ pRect.height >= y);
	}

}
