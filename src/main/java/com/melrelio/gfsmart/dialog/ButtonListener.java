/*
 * Callback for a dialog button; setting dismissFlag[0] to false keeps the dialog open.
 */
package com.melrelio.gfsmart.dialog;

public abstract interface ButtonListener
{
  public abstract void onButtonClick(int buttonId, boolean[] dismissFlag);
}
