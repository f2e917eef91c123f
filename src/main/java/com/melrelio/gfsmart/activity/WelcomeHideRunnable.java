/*
 * Ends the splash: hides the welcome layout and re-enables the prompt flipper. The splash slides
 * out to the left while the fragment container slides in from the right.
 */
package com.melrelio.gfsmart.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

class WelcomeHideRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeHideRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.welcomeLayout.setVisibility(View.GONE);

        activity.getPromptFlipper().setEnable(true);


        activity.welcomeLayout.setAnimation(AnimationUtils.makeOutAnimation(activity, false));
        activity.container.setAnimation(AnimationUtils.makeInAnimation(activity, false));
    }
}
