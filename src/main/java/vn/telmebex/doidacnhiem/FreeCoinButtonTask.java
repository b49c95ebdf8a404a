/*
 * Shows or removes the free-coin button when run on the UI thread, as queued by
 * MainActivity.setFreeCoinButtonVisible.
 */
package vn.telmebex.doidacnhiem;

import android.view.View;

class FreeCoinButtonTask implements Runnable {
    final MainActivity activity;
    private final boolean visible;
    FreeCoinButtonTask(final MainActivity activity, final boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if(visible){
            activity.findViewById(R.id.btn_free_coin).setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden button also gives up its space in the
            // layout.
            activity.findViewById(R.id.btn_free_coin).setVisibility(View.GONE);
        }
    }
}
