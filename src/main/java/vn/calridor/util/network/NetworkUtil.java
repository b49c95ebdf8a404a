/*
 * Connectivity check used before login. It only asks ConnectivityManager about the active network
 * and never contacts a server.
 */
package vn.calridor.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/**
	 * True when the active network is connected.
	 */
	public static boolean haveInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, so the result is false.
		return info != null && info.isConnected();
	}
}
