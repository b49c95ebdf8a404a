package vn.telmebex.doidacnhiem;

import vn.alvirix.util.ads.AlvirixAdView;

/**
 * Loads the large ad when visible is true, otherwise hides the small ad view.
 */
class LargeAdTask  implements Runnable {
    final MainActivity activity;
    private final boolean visisble;
    LargeAdTask(final MainActivity activity, final boolean visible) {
        this.activity = activity;
        this.visisble = visible;
    };

    @Override
    public void run() {
        if(visisble){
            activity.largeAdView.loadAd(AlvirixAdView.WidgetSize.LARGE);
        }else{
            // This hides the small view, not the large one.
            activity.smallAdView.hide();
        }
    }
}
