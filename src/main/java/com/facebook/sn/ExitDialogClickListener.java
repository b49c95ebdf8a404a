/*
 * Handles both buttons of the back-key confirmation dialog built in ShareFb.onKeyDown. The
 * positive button closes the share activity, and the negative one only closes the dialog so
 * sharing carries on.
 */
package com.facebook.sn;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final ShareFb shareFb;

	ExitDialogClickListener(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    switch (which){
	    case DialogInterface.BUTTON_POSITIVE:
	        shareFb.finish();
	        break;

	    case DialogInterface.BUTTON_NEGATIVE:
	        dialog.dismiss();
	    	break;
	    }
	}
	
}
