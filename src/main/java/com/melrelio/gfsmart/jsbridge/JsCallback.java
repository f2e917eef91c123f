/*
 * Callbacks through which bridge code asks its host to close, retitle, or show or hide its bars.
 */
package com.melrelio.gfsmart.jsbridge;

interface JsCallback {
    public void closeWindow(String reason);

    public void setPageTitle(String title);

    public void setControlBarVisible(boolean visible);

    public void setTitleBarVisible(boolean visible);
}
