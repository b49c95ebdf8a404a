/*
 * Calls enterGame on the stored launcher for any click, ignoring which view was clicked.
 */
package vn.alvirix.util.ads;

import android.view.View;

class EnterGameButtonListener implements View.OnClickListener {
		final AlvirixAdsLauncher launcher;
		EnterGameButtonListener(AlvirixAdsLauncher _launcher) {
			launcher = _launcher;
		}

		public void onClick(View v) {
			launcher.enterGame();
		}
	}
