package vn.telmebex.doidacnhiem;

import vn.alvirix.util.ads.AlvirixAdView;

/**
 * Loads the small ad when visible is true, otherwise hides it.
 */
class SmallAdTask  implements Runnable {
    final MainActivity activity;
    private final boolean visisble;
    SmallAdTask(final MainActivity activity, final boolean visible) {
        this.activity = activity;
        this.visisble = visible;
    };

    @Override
    public void run() {
        if(visisble){
            activity.smallAdView.loadAd(AlvirixAdView.WidgetSize.SMALL);
        }else{
            activity.smallAdView.hide();
        }
    }
}
