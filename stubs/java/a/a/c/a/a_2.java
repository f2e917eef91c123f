/*
 * Stand-in for WeChat's app-extend media object (WeChat itself is not rebuilt).
 */
package a.a.c.a;

public class a_2 {
    /** extInfo. */
    public String a;
}
