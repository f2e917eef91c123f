/*
 * Runs two seconds after showResult. On success it finishes CoreLinkActivity; otherwise it flips
 * back to child 0, the credential form, so the user can try again.
 */
package com.melrelio.gfsmart.activity;

class LinkResultTask implements Runnable {
    final CoreLinkActivity activity;
    final boolean success;

    LinkResultTask(CoreLinkActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    public void run() {
        if (this.success) {
            this.activity.finish();
        } else {
            activity.viewFlipper.setDisplayedChild(0);
        }
    }
}
