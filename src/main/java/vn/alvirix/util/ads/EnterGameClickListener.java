/*
 * Click listener that calls enterGame on its launcher, whichever view was clicked.
 */
package vn.alvirix.util.ads;

import android.view.View;

class EnterGameClickListener implements View.OnClickListener{
		final AlvirixAdsLauncher launcher;
		EnterGameClickListener(AlvirixAdsLauncher _launcher) {
			launcher = _launcher;
		}

		public void onClick(View v) {
			launcher.enterGame();
		}
	}
