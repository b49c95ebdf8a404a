/*
 * Opening screen that shows a full-screen ad on top of a centered enter-game button. onCreate adds
 * the button first and the ad view second, sized to fill a RelativeLayout, so the ad is drawn
 * above the button. The activity registers itself as the ad's event listener before the ad starts
 * loading. loadAd is called only after setContentView. Load errors and close events leave the
 * screen unchanged, and enterGame moves on to the package's launch activity.
 */
package vn.alvirix.util.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Activity mở đầu: hiển thị quảng cáo full screen cùng nút vào game,
 * nút vào game (hoặc click vào màn hình) sẽ mở game và đóng activity này
 */
public class AlvirixAdsLauncher extends Activity implements AdEventInterface {
	AlvirixAdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout root = new RelativeLayout(this);
		// The root layout takes clicks too, not only the button.
		root.setOnClickListener(new EnterGameClickListener(this));

		Button btEnterGame = new Button(this);
		btEnterGame.setText("Vào game");
		btEnterGame.setOnClickListener(new EnterGameButtonListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(btEnterGame, params);

		// Added after the button, so in the RelativeLayout's stacking order it lies above it.
		mAdView = new AlvirixAdView(this);
		mAdView.setEventListener(this);
		root.addView(mAdView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		mAdView.loadAd(AlvirixAdView.WidgetSize.FULL_SCREEN);
	}

	/**
	 * Mở activity chính của game và đóng launcher
	 */
	void enterGame() {
		// Asks the package manager for this app's own launch intent.
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(intent);
		// Finishing after starting the game removes the launcher from the back stack.
		finish();
	}

	@Override
	public void onLoadAdError(ErrorCode error) {
		// không có quảng cáo, người dùng vẫn vào game bằng nút vào game
	}

	@Override
	public void onAdViewClose() {
	}
}
