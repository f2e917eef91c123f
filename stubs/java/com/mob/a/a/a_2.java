/*
 * Stand-in for the share SDK tools' cache config, which com.mob.a.a.b holds.
 */
package com.mob.a.a;

public class a_2 {
}
