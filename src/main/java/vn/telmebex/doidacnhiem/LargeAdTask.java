package vn.telmebex.doidacnhiem;

import vn.alvirix.util.ads.AlvirixAdView;

/**
 * Loads the large ad when visible is true, otherwise hides it.
 */
class LargeAdTask  implements Runnable {
    final MainActivity activity;
    private final boolean visible;
    LargeAdTask(final MainActivity activity, final boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if(visible){
            activity.largeAdView.loadAd(AlvirixAdView.WidgetSize.LARGE);
        }else{
            activity.largeAdView.hide();
        }
    }
}
