/*
 * Stand-in for the Wi-Fi smart-config library's config task.
 */
package com.a.a.a;

public interface e_2 {
    /** Runs the configuration, blocking, and gives its result. */
    d_2 a();
}
