package vn.calridor.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
	public static boolean enabled=false;
	/**
	 * Load bitmap tu asset va co gian theo ti le scale
	 * 
	 * @param fileName
	 *            : duong dan den file trong asset
	 * @param scale
	 *            : ti le co gian, <= 0 thi giu nguyen kich thuoc
	 */
	public static Bitmap loadAssetBitmap(Context context, String fileName,
			float scale) {
		Bitmap result = null;
		InputStream is = null;

		try {
			is = context.getAssets().open(fileName);
			Bitmap originalImage = BitmapFactory.decodeStream(is);

			// A non-positive scale falls back to 1 and keeps the original size. For example, 0.5
			// on a 200x100 image gives 100x50.
			if (scale <= 0) {
				scale = 1;
			}

			// The int cast truncates, so a 0.5 scale on a width of 101 gives 50.
			result = Bitmap.createScaledBitmap(originalImage,
					(int) (originalImage.getWidth() * scale),
					(int) (originalImage.getHeight() * scale), true);
		} catch (IOException e) {
			// the stream is closed below; a null result is returned
		} finally {
			// The stream is closed in finally, so the asset is released whether or not decoding
			// and scaling succeed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException v) {

				}
			}
		}

		return result;
	}

	/**
	 * Load bitmap tu resource va co gian theo ti le scale
	 * 
	 * @param fileName
	 *            : duong dan den file resource
	 * @param scale
	 *            : ti le co gian, <= 0 thi giu nguyen kich thuoc
	 */
	public static Bitmap loadResourceBitmap(Class myclass, String fileName,
			float scale) {
		Bitmap result = null;
		InputStream is = myclass.getResourceAsStream(fileName);
		if (is == null)
			return null;

		Bitmap originalImage = BitmapFactory.decodeStream(is);
		if (scale <= 0)
			scale = 1;

		// The stream is closed right after decoding, before scaling, since decodeStream has
		// already read it.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		result = Bitmap.createScaledBitmap(originalImage,
				(int) (originalImage.getWidth() * scale),
				(int) (originalImage.getHeight() * scale), true);

		return result;
	}

}
