/*
 * Wraps PackageManager lookups for the app's own package. The named getters map fixed meta-data
 * keys to getManifestValue, and the version getters read PackageInfo. Every call asks
 * PackageManager anew, and NameNotFoundException becomes null or 0 instead of propagating.
 */
package vn.calridor.util.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's parameters: meta-data of the manifest's application element and the package's
 * version. A value the app does not give reads as null (0 for the version code).
 */
public class QplayLoadParam {
	private Context mContext;

	public QplayLoadParam(Context context) {
		mContext = context;
	}

	/**
	 * The meta-data value under key as a string, or null.
	 */
	public String getManifestValue(String key) {
		try {
			// GET_META_DATA is needed; without it, metaData comes back null.
			ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			if (data == null || data.get(key) == null) {
				return null;
			}
			// Meta-data keeps typed values, so a numeric android:value comes back as a number and
			// reads as its text, for example "123".
			return data.get(key).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private PackageInfo getPackageInfo() {
		try {
			// Flags of 0 are enough for versionCode and versionName.
			return mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public String getAdWidgetId() {
		return getManifestValue("ad_widget_id");
	}

	public String getProductID() {
		return getManifestValue("product_id");
	}

	public String getPaymentContentLevel1() {
		return getManifestValue("payment_content_level1");
	}

	public String getYocityName() {
		return getManifestValue("yocity_name");
	}

	public String getSngId() {
		return getManifestValue("sng_id");
	}

	public String getPhoneNumber() {
		return getManifestValue("phone_number");
	}

	public int getVersionCode() {
		PackageInfo info = getPackageInfo();
		// 0 when the package cannot be found.
		return info == null ? 0 : info.versionCode;
	}

	public String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info == null ? null : info.versionName;
	}
}
