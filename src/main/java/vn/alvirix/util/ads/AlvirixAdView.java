/*
 * Shows an ad page inside a WebView hosted by this RelativeLayout. A caller picks a size and calls
 * loadAd. That call ignores re-entry through isLoading, checks connectivity and the client id,
 * sizes the container and WebView from the screen's shorter side, builds the URL from the shared
 * AdsRequest and loads it. Outcomes come back through the WebView client, the JavaScript bridge
 * and mHandler: show() clears isLoading, page errors and offline loads are posted as
 * CODE_UNSUCCESS, and scheduleRefresh posts a delayed CODE_REFRESH_AD message that stopRefresh or
 * hide removes.
 */
package vn.alvirix.util.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import vn.alvirix.util.ads.notifications.AdsRequest;
import vn.alvirix.util.ads.utils.Utils;
import vn.calridor.bitmap.BitmapLoader;
import vn.calridor.util.network.NetworkUtil;
import vn.calridor.util.ui.QplayLoadParam;

/**
 * 
 * Class AlvirixAdView hiển thị quảng cáo sử dụng WebView
 * 
 * Cách sử dụng:
 * 		Import lib vào -> sử dụng AlvirixAdView trong layout
 * 		-> Lấy Id của AlvirixAdView sử dụng trong code (findViewById)
 * 		-> Gọi method AlvirixAdView.loadAd() để load quảng cáo
 * 		
 * Ngoài ra có thể gọi method AlvirixAdView.scheduleRefresh() để load quảng cáo liên tục mỗi N(ms) 
 * 		sau khi đã load quảng cáo thành công
 *		
 * loadAd() ứng với 
 * 		- kích thước nhỏ kênh quảng cáo là Inline, 
 * 		- kích thước to là medium rectangle
 * 		- kích thước màn hình full là interstitial
 *
 * sử dụng thêm setEventListener(AdEventinterface) để xử lý sự kiện khi load quảng cáo
 *
 */
public class AlvirixAdView extends RelativeLayout {
	/**
	 * Message codes for mHandler; CODE_UNSUCCESS carries an AdEventInterface.ErrorCode in obj, as
	 * loadAd and setError post it.
	 */
	protected static final int CODE_HIDE = 1;
	protected static final int CODE_REFRESH_AD = 100;
	protected static final int CODE_VIEW_CLOSED = 2;
	protected static final int CODE_UNSUCCESS = 3;
	protected static final int CODE_VIEW_CLICKED = 4;
	
	
	/**
	 * 60 000 ms; scheduleRefresh also uses 60000 as the lower bound for any interval.
	 */
	protected static final int DEFAULT_REFRESH_AD_INTERVAL = 1 * 60 * 1000;	//default refresh ad after 1 min
	/**
	 * Set at the start of loadAd and cleared by show() or by initSize when layout params are
	 * missing; while true, further loadAd calls do nothing.
	 */
	protected boolean isLoading;
	
	/**
	 * Static, so every instance overwrites both on each size initialisation; mintScreenType is the
	 * largest index i with SCREEN_WIDTH[i] <= the shorter screen side, or the last index when none
	 * matches.
	 */
	static protected int mintScreenWidth;		//kích thước màn hình hiện tại
	static protected int mintScreenType;		//loại màn hình với độ phân giải gần nhất
	
	/**
	 * The WebView that receives ad URLs; it is detached and re-added to this layout or the
	 * full-screen container on each load.
	 */
	private WebView mAdView;
	private WebView mAdView2;
	/**
	 * Returned by isCanShowView; set true by init and by each online loadAd, false by hide.
	 */
	private boolean mblnShowView;
	protected Handler mHandler =  new AdViewHandler(this);
	/**
	 * Receives message 0 from show(), 100 ms after a full-screen ad is shown.
	 */
	Handler showHandler =  new FullscreenShowHandler(this);
	/**
	 * Set by scheduleRefresh, never below 60 000 ms.
	 */
	long mRefreshAdInterval;	//the interval time to refresh ad 
	Context mContext;
	/**
	 * Shared request state: init and the setters write category, widgetSize and widgetId, and
	 * getLink reads them to build the URL.
	 */
	AdsRequest request;
	AdEventInterface mEvent;
	/**
	 * Created anew by each FULL_SCREEN initialisation; while null, show and hide fall back to this
	 * view's visibility.
	 */
	FullScreenAd fullscreenLayout;
	private String mUrl;
	/**
	 * True by default; FULL_SCREEN initialisation forces it to false.
	 */
	boolean hideAfterClick;
	/**
	 * Cached after the first non-null Utils.getClientID result; while null, each online loadAd
	 * repeats the lookup.
	 */
	private String clientId;
	
	/**
	 * Class kích thước view: Small: Inline, Large: Medium rectangle, FULL_SCREEN: Interstitial
	 */
	public enum WidgetSize {SMALL, LARGE, FULL_SCREEN}
	
	/**
	 * Category của quảng cáo
	 */
	public enum Category {DEFAULT}
	
	/**
	 * Constructor gọi trực tiếp
	 */
	public AlvirixAdView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 *Constructor được gọi từ file layout xml
	 */
	public AlvirixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Set sự kiện listener khi load quảng cáo
	 * @param event
	 */
	public void setEventListener(AdEventInterface event) {
		mEvent = event;
	}
 
	/**
	 * kích thước Large lấy dựa theo màn hình, nội dung hiển thị theo tỉ lệ 320 x 240
	 * @param animType
	 */
	private boolean initLargeSize(String animType) {
		// Returns false without touching the WebView when this view has no layout params yet;
		// otherwise this view fills its parent and the WebView is centred in a 4:3 box.
		Display mDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The shorter side is used, so the bucket is the same in either orientation.
		mintScreenWidth = Math.min(mDisplay.getWidth(), mDisplay.getHeight());
		mintScreenType = AlvirixAdViewHelper.SCREEN_WIDTH.length - 1;
		for(int i = AlvirixAdViewHelper.SCREEN_WIDTH.length - 1; i >= 0; i --) {
			if(mintScreenWidth >= AlvirixAdViewHelper.SCREEN_WIDTH[i]) {
				mintScreenType = i;
				break;
			}
		}
		
		ViewGroup.LayoutParams thisParams = getLayoutParams();
		if(thisParams == null) return false;

		thisParams.width = LayoutParams.FILL_PARENT;
		thisParams.height = LayoutParams.FILL_PARENT;
		setLayoutParams(thisParams);
		ScaleAnimation scaleAnimation;
		if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait: the width is 95% of the bucket's BANNER_WIDTH and the height keeps
			// 320:240; a bucket width of 480 gives 456 x 342.
			int bannerWidth = (int) (AlvirixAdViewHelper.BANNER_WIDTH[mintScreenType] * 0.95);
			int bannerHeight = (int) (bannerWidth / 320.0f * 240);
			LayoutParams mAdViewParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
			mAdViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mAdView.setLayoutParams(mAdViewParams);
			// Initial scale in percent, so a page laid out 320 px wide fills the box: 456 px gives
			// 142.
			mAdView.setInitialScale(mAdViewParams.width * 100 / 320);
			// Pivot values are pixels, so the box grows from its own centre.
			scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,mAdViewParams.width/2,mAdViewParams.height/2);
		} else {
			// Landscape: the height is 95% of the shorter side and the width follows 320:240; a
			// 720 side gives 684 x 912.
			int bannerHeight = (int) (mintScreenWidth * 0.95);
			int bannerWidth = (int) (bannerHeight / 240.0f * 320);
			LayoutParams mAdViewParams = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);
			mAdViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mAdView.setLayoutParams(mAdViewParams);
			mAdView.setInitialScale(mAdViewParams.width * 100 / 320);
			scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,mAdViewParams.width/2,mAdViewParams.height/2);
		}
		
		// An id from 1 to 10000 lets createCloseButton align the button to the WebView's top-right
		// corner.
		mAdView.setId(new Random().nextInt(10000) + 1);
        scaleAnimation.setDuration(1500);
	    scaleAnimation.setFillAfter(true);
	    
	    AlphaAnimation alphaAnimation  = new AlphaAnimation(0f,1f);
	    alphaAnimation.setDuration(1500);
	    alphaAnimation.setFillAfter(true);
	    
	    // không truyền kiểu animation thì mặc định là scale
	    if (animType == null || animType.equals("scale")) {
			// Null or "scale" picks the scale-in and "alpha" the fade; any other value attaches no
			// animation, so neither listener set below can fire.
			mAdView.setAnimation(scaleAnimation);
		} else if (animType.equals("alpha")) {
			mAdView.setAnimation(alphaAnimation);
		}
	    
	    // Re-added on each load, because initSize removed all children first.
	    addView(mAdView);
		scaleAnimation.setAnimationListener(new CloseButtonAnimationListener(this));
		alphaAnimation.setAnimationListener(new CloseButtonAnimationEndListener(this));
		return true;
	}
	
	/**
	 * Unlike the large and full-screen cases, sizes this view itself to the bucket's BANNER_WIDTH
	 * x SMALL_BANNER_HEIGHT; returns false when there are no layout params.
	 */
	private boolean initSmallSize(String animType) {
		WindowManager wind = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		Display mDisplay = wind.getDefaultDisplay();
		mintScreenWidth = Math.min(mDisplay.getWidth(), mDisplay.getHeight());
		mintScreenType = AlvirixAdViewHelper.SCREEN_WIDTH.length - 1;
		for(int i = AlvirixAdViewHelper.SCREEN_WIDTH.length - 1; i >= 0; i --) {
			if(mintScreenWidth >= AlvirixAdViewHelper.SCREEN_WIDTH[i]) {
				mintScreenType = i;
				break;
			}
		}
		// Scale comes from the bucket's SCREEN_WIDTH, not the real width: a 480 bucket gives 150
		// percent.
		mAdView.setInitialScale(AlvirixAdViewHelper.SCREEN_WIDTH[mintScreenType] * 100 / 320);
		ViewGroup.LayoutParams thisParams = getLayoutParams();
		if(thisParams == null) return false;
		
		thisParams.width = AlvirixAdViewHelper.BANNER_WIDTH[mintScreenType];
		thisParams.height = AlvirixAdViewHelper.SMALL_BANNER_HEIGHT[mintScreenType];

		setLayoutParams(thisParams);

		mAdView.setLayoutParams(new RelativeLayout.LayoutParams(AlvirixAdViewHelper.BANNER_WIDTH[mintScreenType], AlvirixAdViewHelper.SMALL_BANNER_HEIGHT[mintScreenType]));
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
				AlvirixAdViewHelper.BANNER_WIDTH[mintScreenType]/2,AlvirixAdViewHelper.SMALL_BANNER_HEIGHT[mintScreenType]/2);
        // Small banners scale in over 1000 ms, and no animation listeners are attached in this
        // path.
        scaleAnimation.setDuration(1000);
	    scaleAnimation.setFillAfter(true);
	    
	    
	    //Alpha animation
	    AlphaAnimation alphaAnimation  = new AlphaAnimation(0f,1f);
	    alphaAnimation.setDuration(1500);
	    alphaAnimation.setFillAfter(true);
	    
	    // không truyền kiểu animation thì mặc định là scale
	    if (animType == null || animType.equals("scale")) {
			mAdView.setAnimation(scaleAnimation);
		} else if (animType.equals("alpha")) {
			mAdView.setAnimation(alphaAnimation);
		}
	    
		addView(mAdView);
		return true;
	}
	
	/**
	 * kích thước full lấy dựa theo màn hình, hiển thị toàn màn hình
	 * @param animType
	 */
	private boolean initFullScreenSize(String animType) {
		// This view fills its parent, but the WebView is hosted in a new FullScreenAd rather than
		// in this layout.
		Display mDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		mintScreenWidth = Math.min(mDisplay.getWidth(), mDisplay.getHeight());
		mintScreenType = AlvirixAdViewHelper.SCREEN_WIDTH.length - 1;
		for(int i = AlvirixAdViewHelper.SCREEN_WIDTH.length - 1; i >= 0; i --) {
			if(mintScreenWidth >= AlvirixAdViewHelper.SCREEN_WIDTH[i]) {
				mintScreenType = i;
				break;
			}
		}
		
		ViewGroup.LayoutParams thisParams = getLayoutParams();
		if(thisParams == null) return false;

		thisParams.width = LayoutParams.FILL_PARENT;
		thisParams.height = LayoutParams.FILL_PARENT;
		setLayoutParams(thisParams);

		// mContext must be an Activity here, or the cast throws ClassCastException.
		fullscreenLayout = new FullScreenAd((Activity) mContext);
		
		RelativeLayout.LayoutParams fullLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		fullLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mAdView.setLayoutParams(fullLayoutParams);
		// Scale from the real shorter side: 720 gives 225 percent.
		mAdView.setInitialScale(mintScreenWidth * 100 / 320);
		mAdView.setId(new Random().nextInt(10000) + 1);
		// Pivot at the display centre, since the WebView fills the screen.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,mDisplay.getWidth()/2,mDisplay.getHeight()/2);
        scaleAnimation.setDuration(1500);
	    scaleAnimation.setFillAfter(true);
	    
	    AlphaAnimation alphaAnimation  = new AlphaAnimation(0f,1f);
	    alphaAnimation.setDuration(1000);
	    alphaAnimation.setFillAfter(true);
	    
	    // không truyền kiểu animation thì mặc định là scale
	    if (animType == null || animType.equals("scale")) {
			mAdView.setAnimation(scaleAnimation);
		} else if (animType.equals("alpha")) {
			mAdView.setAnimation(alphaAnimation);
		}

		fullscreenLayout.addCustomView(mAdView);
		scaleAnimation.setAnimationListener(new FullscreenCloseAnimationListener(this));
		alphaAnimation.setAnimationListener(new FullscreenCloseAnimationEndListener(this));
		// Overrides any earlier setHideAfterClick call.
		setHideAfterClick(false);
		
		return true;
	}
	
	/**
	 * Always removes existing children first, so the WebView and any close button from an earlier
	 * load are detached before re-adding. size must not be null, because switching on a null enum
	 * throws NullPointerException.
	 */
	private boolean initSize(WidgetSize size, String animType) {
		boolean result = true;
		removeAllViews();
		switch(size) {
		case SMALL:
			result = initSmallSize(animType);
			break;
		case LARGE:
			result = initLargeSize(animType);
			break;
		case FULL_SCREEN:
			result = initFullScreenSize(animType);
			break;
		}
		// không có layout params thì chưa load được, cho phép loadAd lần sau
		if(!result)
			isLoading = false;
		return result;
	}
	
	/**
	 * khởi tạo WebView và các thông số
	 * @param context
	 */
	private void init(Context context) {
		// Shared by both constructors; leaves the view GONE until show() makes it visible.
		this.mContext = context;
		request = new AdsRequest();
		mAdView = new WebView(mContext);
		// JavaScript plus the AndroidWebInterface bridge let the page report errors through
		// setError.
		mAdView.getSettings().setJavaScriptEnabled(true);
		mAdView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mAdView.setWebViewClient(new AlvirixAdWebViewClient(this, mAdView));
		mAdView.addJavascriptInterface(new AndroidWebInterface(this, context), "AndroidWebInterface");
		mAdView.setHorizontalScrollBarEnabled(false);
		mAdView.setVerticalScrollBarEnabled(true);
		mAdView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// With LOAD_NO_CACHE and the clearCache call before each load, every ad is fetched again.
		mAdView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mAdView.setOnTouchListener(new ActionMoveTouchListener(this));
		mAdView.setBackgroundColor(0x00000000);
		mAdView.setLongClickable(false);
		
		// Defaults are DEFAULT category, SMALL size and the widget id from QplayLoadParam, which
		// setWidgetId can replace.
		request.category = Category.DEFAULT;
		request.widgetSize = WidgetSize.SMALL;
		mblnShowView = true;
		QplayLoadParam loader = new QplayLoadParam(mContext);
		request.widgetId = loader.getAdWidgetId();
		setVisibility(View.GONE);
		isLoading = false;
		hideAfterClick = true;
	}
	
	/**
	 * khởi tạo và không hiển thị, sử dụng trong xử lý refresh ad liên tục
	 */
	private void initView2() {
		// Builds a second WebView with the same client and bridge but a different touch listener;
		// each scheduleRefresh call replaces it.
		mAdView2 = new WebView(mContext);
		mAdView2.getSettings().setJavaScriptEnabled(true);
		mAdView2.setWebViewClient(new AlvirixAdWebViewClient(this, mAdView2));
		mAdView2.addJavascriptInterface(new AndroidWebInterface(this, mContext), "AndroidWebInterface");
		mAdView2.setHorizontalScrollBarEnabled(false);
		mAdView2.setVerticalScrollBarEnabled(false);
		mAdView2.setOnTouchListener(new MoveTouchListener(this));
		mAdView2.setBackgroundColor(0x00000000);
		mAdView2.setLongClickable(false);
	}
	
	/**
	 * Load Ad theo default setting
	 */
	public void loadAd() {
		// SMALL with a null animType, which selects the scale animation.
		if(!isLoading)
			loadAd(WidgetSize.SMALL, null);
	}
	
	/**
	 * Load Ad theo kích thước truyền vào
	 * @param widgetSize kích thước quảng cáo
	 */
	public void loadAd(WidgetSize widgetSize) {
		QplayLoadParam loader = new QplayLoadParam(mContext);
		// The returned value is passed on as is: null or "scale" gives the scale-in, "alpha" the
		// fade.
		String animType = loader.getManifestValue("vn.calridor.util.AdsLauncher.AnimType");
		loadAd(widgetSize, animType);
	}
	
	/**
	 * Load Ad theo kích thước và kiểu animation đầu vào
	 * @param widgetSize kích thước quảng cáo
	 *  @param animType kiểu animation khi load
	 */
	public void loadAd(WidgetSize widgetSize, String animType) {
		if(!isLoading) {
			isLoading = true;
			// Stays hidden until the new ad is shown.
			setVisibility(View.GONE);
			// Null keeps the size already in the request.
			if(widgetSize != null)
				request.widgetSize = widgetSize;
			if(NetworkUtil.haveInternet(mContext)) {
				mblnShowView = true;
				// When no id is available, the load is handed to ClientIdRequestListener and this
				// call returns with isLoading still true.
				if(clientId == null) {
					clientId = Utils.getClientID(mContext);
					if(clientId == null) {
						ClientIdRequestListener listener = new ClientIdRequestListener(this);
						listener.requestClientId();
						return;
					}
				}
				if(initSize(request.widgetSize,animType)) {
					mAdView.clearCache(true);
					// getLink fills the container from the context and request; generateUrl then
					// yields the URL kept in mUrl.
					AlvirixAdViewHelper.StringLinkContainer linkContainer = new AlvirixAdViewHelper.StringLinkContainer();
					AlvirixAdViewHelper.getLink(getContext(),linkContainer, request);
					mUrl = linkContainer.generateUrl();
					mAdView.loadUrl(mUrl);
				}
			} else {
				this.setVisibility(View.GONE);
				// Offline: reported asynchronously through mHandler as CODE_UNSUCCESS with
				// NETWORK_ERROR.
				Message m = mHandler.obtainMessage(CODE_UNSUCCESS, AdEventInterface.ErrorCode.NETWORK_ERROR);
				mHandler.sendMessage(m);
			}
		}
	}
	
	/**
	 * Load quảng cáo mà không kiểm tra client id
	 */
	final void loadAdWithoutClientId() {
		// Same sizing and URL steps as loadAd, but skips the network and client-id checks, leaves
		// isLoading alone and always passes a null animType, so the scale animation is used.
		if(initSize(request.widgetSize, null)) {
			mAdView.clearCache(true);
			AlvirixAdViewHelper.StringLinkContainer linkContainer = new AlvirixAdViewHelper.StringLinkContainer();
			AlvirixAdViewHelper.getLink(getContext(), linkContainer, request);
			mUrl = linkContainer.generateUrl();
			mAdView.loadUrl(mUrl);
		}
	}
	
	/**
	 * Load url vào WebView quảng cáo
	 * @param url
	 */
	protected void loadUrl(String url) {
		// Null URLs are ignored.
		if(url != null)
			mAdView.loadUrl(url);
	}
	
	final void createCloseButton(FullScreenAd root) {
		// Button scale is mintScreenWidth/480, so a size initialisation must have set that static
		// first; 720 gives 1.5. The alignment uses mAdView's id, which only the large and
		// full-screen paths set.
		float scale = 1f;
		ImageView btClose = new ImageView(mContext);
		btClose.setImageDrawable(createButton(mintScreenWidth/480.0f * scale));
		btClose.setOnClickListener(new CloseClickListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_RIGHT,mAdView.getId());
		params.addRule(RelativeLayout.ALIGN_TOP,mAdView.getId());
		btClose.setLayoutParams(params);
		if (root != null) {
			root.addCustomView(btClose);
		} else {
			addView(btClose);
		}
	}
	
	final void createCloseButton() {
		// Adds the button to this view instead of a full-screen container.
		createCloseButton(null);
	}
	
	/**
	 * Tạo ảnh close button
	 * @param scale
	 * @return
	 */
	private Drawable createButton(float scale) {
		// Each image is tried first from the class's resources, then from the app's assets.
		Bitmap normalbm = BitmapLoader.loadResourceBitmap(getClass(), "resource/close.png", scale);
		if(normalbm == null)
			normalbm = BitmapLoader.loadAssetBitmap(mContext, "close.png", scale);
		Bitmap clickbm = BitmapLoader.loadResourceBitmap(getClass(), "resource/close_click.png", scale);
		if(clickbm == null)
			clickbm = BitmapLoader.loadAssetBitmap(mContext, "close_click.png", scale);
		StateListDrawable temp = new StateListDrawable();
		// The unpressed entry uses a negated state, so a pressed view matches only the second
		// entry.
		temp.addState(new int[] { -android.R.attr.state_pressed }, new BitmapDrawable(mContext.getResources(), normalbm));
		temp.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(mContext.getResources(), clickbm));
		return temp;
	}
	
	/**
	 * Hiển thị quảng cáo
	 */
	protected void show() {
		// Full screen: the container is shown but kept INVISIBLE, and showHandler gets message 0
		// after 100 ms; other sizes just make this view visible.
		if(request.widgetSize == WidgetSize.FULL_SCREEN && fullscreenLayout != null) {
			fullscreenLayout.show();
			fullscreenLayout.setVisibility(View.INVISIBLE);
			showHandler.sendEmptyMessageDelayed(0, 100);
		} else {
			this.setVisibility(View.VISIBLE);
		}
		// The load is finished either way, so the next loadAd may run.
		isLoading = false;
	}
	
	/**
	 * ẩn quảng cáo
	 */
	public void hide() {
		// Full screen dismisses the container and other sizes go GONE; either way any pending
		// refresh is cancelled and isCanShowView turns false until the next online load.
		if(request.widgetSize == WidgetSize.FULL_SCREEN && fullscreenLayout != null) {
			fullscreenLayout.dismiss();
		} else {
			this.setVisibility(View.GONE);
		}
		stopRefresh();
		mblnShowView = false;
	}
	
	/**
	 * Dừng load quảng cáo (thường sử dụng khi loading time quá lâu có thể gọi để dừng load)
	 */
	protected void stopLoading() {
		mAdView.stopLoading();
	}
	
	/**
	 * Gọi method stopRefresh() để không refresh ads nữa, nên gọi khi activity pause
	 */
	public void stopRefresh() {
		// Removes only pending CODE_REFRESH_AD messages; other queued codes still arrive.
		if(mHandler.hasMessages(CODE_REFRESH_AD))
			mHandler.removeMessages(CODE_REFRESH_AD);
	}
	
	/**
	 * Gọi method scheduleRefresh() để bắt đầu load quảng cáo với khoảng mỗi 1 phút
	 */
	public void scheduleRefresh() {
		scheduleRefresh(DEFAULT_REFRESH_AD_INTERVAL);
	}
	
	/**
	 * set thời gian refresh lại quảng cáo
	 * @param interval thời gian sau bao lâu thì load quảng cáo mới (tính bằng ms)
	 */
	public void scheduleRefresh(long interval) {
		// Recreates the second WebView, raises the interval to at least 60 000 ms (30 000 becomes
		// 60 000) and replaces any pending refresh, so only one is queued.
		initView2();
		mRefreshAdInterval = interval >= 60000 ? interval : 60000;
		if(mHandler.hasMessages(CODE_REFRESH_AD))
			mHandler.removeMessages(CODE_REFRESH_AD);
		mHandler.sendEmptyMessageDelayed(CODE_REFRESH_AD, mRefreshAdInterval);
	}
	
	/**
	 * Set widgetID cho từng loại quảng cáo
	 * @param widgetId
	 */
	public void setWidgetId(String widgetId) {
		// Takes effect on the next URL build, because getLink reads request.
		request.widgetId = widgetId;
	}

	/**
	 * Set category của quảng cáo, hiện tại chỉ có category {@link Category#DEFAULT}
	 * @param category
	 */
	public void setCategory(Category category) {
		request.category = category;
	}
	
	/**
	 * Khi người dùng click vào quảng cáo có kích thước small banner (inline)
	 *  Mặc định là hide sử dụng hàm này để cho banner không bị hide
	 * @param hideAfterClick false nếu không muốn ẩn banner khi click
	 * 
	 */
	public void setHideAfterClick(boolean hideAfterClick) {
		this.hideAfterClick = hideAfterClick;
	}
	/**
	 * True after init or an online loadAd, false after hide().
	 */
	public boolean isCanShowView() {
		return mblnShowView;
	}
	
	public class AndroidWebInterface {
		final AlvirixAdView adView;
		Context context;
		AndroidWebInterface(AlvirixAdView adView, Context context) {
	        this.adView = adView;
	        this.context = context;
	    }

	    @JavascriptInterface
	    public void setError(String errorMessage) {
	    	// JavaScript calls arrive off the UI thread, so the error is posted to mHandler;
	    	// errorMessage is ignored and the code is always NO_ADS.
	    	Message m = adView.mHandler.obtainMessage(CODE_UNSUCCESS, AdEventInterface.ErrorCode.NO_ADS);
	    	adView.mHandler.sendMessage(m);
	    }
	}
	
}
