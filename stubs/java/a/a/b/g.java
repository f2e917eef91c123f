/*
 * Stand-in for the social share SDK's customize callback.
 */
package a.a.b;

import a.a.a.b_2;
import a.a.a.c_2;

public interface g {
    void a(b_2 platform, c_2 params);
}
