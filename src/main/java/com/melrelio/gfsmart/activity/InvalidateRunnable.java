/*
 * Invalidates a MyLinearLayout when run; it is posted after each ripple frame so the next frame
 * gets drawn.
 */
package com.melrelio.gfsmart.activity;

class InvalidateRunnable implements Runnable {
    final CoreLinkActivity.MyLinearLayout layout;

    InvalidateRunnable(CoreLinkActivity.MyLinearLayout layout) {
        this.layout = layout;
    }

    public void run() {
        this.layout.invalidate();
    }
}
