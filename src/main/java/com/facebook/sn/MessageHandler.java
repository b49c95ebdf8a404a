/*
 * Runs ShareFb's queued messages on the thread whose looper it was created on, which for an
 * activity field is the main thread, so toasts and dialogs appear from there. A GET_NAME message
 * chains into SHOW_SHARE_DIALOG, and each other code shows one toast.
 */
package com.facebook.sn;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageHandler extends Handler {
    final ShareFb shareFb;

	MessageHandler(ShareFb shareFb) {
		super();
		this.shareFb = shareFb;
	}

	@Override
    public void handleMessage(Message msg) {
    switch (msg.what) {
    	case ShareFb.GET_NAME: 
    			ShareFb.fbUserName = (String) msg.obj;
    			// Queued instead of calling showShareDialog directly; by the time that message
    			// runs, fbUserName is set, and showShareDialog reads it.
    			shareFb.handler.sendEmptyMessage(ShareFb.SHOW_SHARE_DIALOG);
    			break;
    			
    	case ShareFb.SHOW_SHARE_DIALOG:
    			shareFb.showShareDialog();
    			break;
    			
    	case ShareFb.ERROR_MESSAGE:
    			Toast.makeText(shareFb.ctx, "Có lỗi xảy ra khi chia sẻ ", Toast.LENGTH_LONG).show();
    			break;
    			
    	case ShareFb.SUCCESS_MESSAGE:
    			Toast.makeText(shareFb.ctx, "Chia sẻ thành công ", Toast.LENGTH_LONG).show();
    			break;
    			
    	case ShareFb.ERROR_LOGIN:
    			Toast.makeText(shareFb.ctx, "Lỗi Login ", Toast.LENGTH_LONG).show();
    			break;

    	default:
    			break;
    	}
    }
}
