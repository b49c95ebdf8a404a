/*
 * Reads and writes the ad client id in a private SharedPreferences file of its own. getLink adds
 * the id to ad links when one is present.
 */
package vn.alvirix.util.ads.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lưu client id do server quảng cáo cấp trong preferences của ứng dụng
 */
public class Utils {
	private static final String PREF_NAME = "vn.alvirix.util.ads";
	private static final String KEY_CLIENT_ID = "client_id";

	/**
	 * @return client id đã lưu, null nếu chưa có
	 */
	public static String getClientID(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Returns null until an id has been stored, and getLink then leaves client_id out.
		return pref.getString(KEY_CLIENT_ID, null);
	}

	public static void setClientID(Context context, String clientId) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so the calling thread waits for the write to finish.
		pref.edit().putString(KEY_CLIENT_ID, clientId).commit();
	}
}
