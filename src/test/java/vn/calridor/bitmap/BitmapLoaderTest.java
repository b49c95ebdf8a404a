/*
 * Checks BitmapLoader's two loaders. One reads assets through the Robolectric application context
 * and the other reads class-path resources relative to a class. Each scales by a factor and
 * returns null when the file is absent.
 */
package vn.calridor.bitmap;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {
	@Test public void assetBitmapsScaleAndANonPositiveScaleKeepsTheSize() {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap half = BitmapLoader.loadAssetBitmap(context, "close.png", 0.5f);
		assertEquals(20, half.getWidth());
		assertEquals(20, half.getHeight());
		// A scale of 0 does not shrink close_click.png: it keeps its 40-pixel width.
		assertEquals(40, BitmapLoader.loadAssetBitmap(context, "close_click.png", 0).getWidth());
		assertNull(BitmapLoader.loadAssetBitmap(context, "missing.png", 1));
	}

	@Test public void classPathBitmapsScaleAndAMissingOneIsNull() {
		// a 256x128 PNG on the class path (libGDX's font page)
		Bitmap b = BitmapLoader.loadResourceBitmap(BitmapLoaderTest.class, "/com/badlogic/gdx/utils/arial-15.png", 0.3f);
		// 256 * 0.3 = 76.8 and 128 * 0.3 = 38.4, so the scaled sizes are truncated to 76 and 38.
		assertEquals(76, b.getWidth());
		assertEquals(38, b.getHeight());
		assertNull(BitmapLoader.loadResourceBitmap(BitmapLoaderTest.class, "resource/close.png", 1));
	}
}
