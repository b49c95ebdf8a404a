/*
 * Names a publish step that is waiting for publish permission. ShareFb.handlePendingAction acts
 * only on POST_STATUS_UPDATE and does nothing for the others.
 */
package com.facebook.sn;

enum PendingAction {
    NONE,
    POST_PHOTO,
    POST_STATUS_UPDATE
}
