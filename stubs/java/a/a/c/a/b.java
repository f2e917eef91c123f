/*
 * Stand-in for WeChat's message (WeChat itself is not rebuilt).
 */
package a.a.c.a;

public class b {
    /** Its media object. */
    public Object e;
}
