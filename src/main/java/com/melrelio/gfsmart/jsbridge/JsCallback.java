package com.melrelio.gfsmart.jsbridge;

interface JsCallback {
    public void callJs(String content);

    public void setTitle2(String title);

    public void setRefreshing(boolean refreshing);

    public void setNetworkAvailable(boolean networkAvailable);
}
