/*
 * Mutable radius and alpha for one ripple, changed each frame by MyLinearLayout.
 */
package com.melrelio.gfsmart.activity;

public class RippleCircle {
    int alpha;
    int radius;

    public RippleCircle(int radius, int alpha) {
        this.radius = radius;
        this.alpha = alpha;
    }
}
