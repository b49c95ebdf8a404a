/*
 * Loads the small ad when visible is true and hides it otherwise; setSmallAdVisible runs it on the
 * UI thread. It needs smallAdView to have been found in onCreate.
 */
package vn.telmebex.doidacnhiem;

import vn.alvirix.util.ads.AlvirixAdView;

class SmallAdTask  implements Runnable {
    final MainActivity activity;
    private final boolean visible;
    SmallAdTask(final MainActivity activity, final boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if(visible){
            activity.smallAdView.loadAd(AlvirixAdView.WidgetSize.SMALL);
        }else{
            activity.smallAdView.hide();
        }
    }
}
