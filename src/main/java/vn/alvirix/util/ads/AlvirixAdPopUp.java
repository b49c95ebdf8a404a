/*
 * Shows a large ad in a non-cancelable, transparent fullscreen dialog. The constructor builds an
 * AlvirixAdView as the content and starts loading it at once, and either a load error or the ad's
 * close dismisses the dialog.
 */
package vn.alvirix.util.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 
 * Quảng cáo dạng pop up, ta gọi AlvirixAdPopUp(mContext).show() để show
 */
public class AlvirixAdPopUp extends Dialog implements AdEventInterface {
	private Context mContext;
	
	/**
	 * Constructor
	 */
	public AlvirixAdPopUp(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		AlvirixAdView v = new AlvirixAdView(mContext);
		setContentView(v);
		// The dialog registers itself before loadAd, so every result of that load reaches it.
		v.setEventListener(this);
		v.loadAd(AlvirixAdView.WidgetSize.LARGE);
		
	}

	@Override
	public void onLoadAdError(ErrorCode error) {
		dismiss();
	}
	

	@Override
	public void onAdViewClose() {
		dismiss();
	}
}
