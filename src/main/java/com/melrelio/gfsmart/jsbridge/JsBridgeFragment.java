/*
 * Shows a page in a WebView, wires it to a JsBridge and implements JsCallback by changing the host
 * BaseActivity's title bar, the web control bar and the window. onCreate insists on a BaseActivity
 * host, and onCreateView finds the views. onActivityCreated then applies flags from the URL's
 * query, starts loading, creates the bridge and binds the WebView clients and buttons. The clients
 * in this package read its package-private fields (activity, bridge, hasError and the buttons) to
 * update the prompt and navigation state.
 */
package com.melrelio.gfsmart.jsbridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.activity.BaseActivity;
import com.melrelio.gfsmart.fragment.BaseFragment;
import com.melrelio.gfsmart.utils.GfLogger;

/**
 * js 桥接
 */
public class JsBridgeFragment extends BaseFragment implements View.OnClickListener, JsCallback {

    private final String TAG = "GFJsBridgeFragment";
    WebView webView;
    JsBridge bridge;
    BaseActivity activity;
    View backButton, forwardButton;
    /**
     * Set by showError; while it is true, JsWebViewClient leaves the prompt and WebView visibility
     * alone on page start and finish.
     */
    boolean hasError = false;
    /**
     * Holds the unsigned URL of the last load request, which ReloadTask reloads from.
     */
    String currentUrl;
    private View controlBar, refreshButton;
    private String url;
    /**
     * When true, the next onResume is not reported to the page.
     */
    private boolean resumeReady = true;
    private WebChromeClient chromeClient = new JsWebChromeClient(this);
    private WebViewClient webViewClient = new JsWebViewClient(this);
    private DownloadListener downloadListener = new WebDownloadListener(this);

    /**
     * Hides the WebView, shows the no-network prompt and makes a tap on it reload through
     * ReloadClickListener.
     */
    final void showError() {
        hasError = true;
        webView.setVisibility(View.INVISIBLE);
        activity.getPromptFlipper().showNoNetwork();
        activity.getPromptFlipper().setOnClickListener(new ReloadClickListener(this));
    }

    public static JsBridgeFragment newInstance(String url) {
        JsBridgeFragment fragment = new JsBridgeFragment();
        Bundle params = new Bundle();
        // An empty URL is left out of the arguments, so onActivityCreated reads null and loads
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            params.putString("url", url);
        }
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * titleShow defaults to shown unless the query says "false", and controllbarShow defaults to
     * hidden unless it says "true", both case-insensitive. Example:
     * ?title=Home&controllbarShow=TRUE shows both bars and titles the page Home, and a missing
     * title falls back to the app name.
     */
    private void applyUrlParams() {
        Uri uri = Uri.parse(url);
        String title = uri.getQueryParameter("title");
        boolean titleShow = !("false".equalsIgnoreCase(uri.getQueryParameter("titleShow")));
        String controllbarShow = uri.getQueryParameter("controllbarShow");
        boolean controlBarShow = "true".equalsIgnoreCase(controllbarShow);
        setControlBarVisible(controlBarShow);
        setTitleBarVisible(titleShow);
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        } else {
            activity.setTitle(R.string.app_name);
        }
    }

    /** 配置WebSettings */
    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(false);
    }

    /** 配置监听 */
    private void bindWebListeners() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_jsbridge, container, false);

        webView = rootView.findViewById(R.id.webView);
        controlBar = rootView.findViewById(R.id.webControlBar);
        backButton = rootView.findViewById(R.id.web_back);
        forwardButton = rootView.findViewById(R.id.web_forward);
        refreshButton = rootView.findViewById(R.id.web_refresh);
        webView.setOnLongClickListener(new WebLongClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The bridge gets the first chance at results from camera and picker requests it started
        // through this fragment.
        if (!bridge.onActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Keeps the unsigned URL in currentUrl but loads the version UrlSigner returns. If the view
     * does not exist yet, a ReloadTask retries through runDelayed with a delay of 10, and each
     * retry repeats this check.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            currentUrl = url;
            url = UrlSigner.buildSignedUrl(currentUrl);
            GfLogger.info(TAG, "loadurl=" + url);
            if (webView == null) {
                //WebView 尚未创建，稍后重试
                runDelayed(new ReloadTask(this), 10);
            } else {
                webView.loadUrl(url);
                this.url = currentUrl;
            }
        }
    }

    @Override
    public void setControlBarVisible(boolean visible) {
        // Requires onCreateView to have run, since controlBar is set there.
        controlBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeWindow(String reason) {
        // Finishes the host activity, which closes this page.
        activity.finish();
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
        if (visible) {
            activity.showTitleBar();
        } else {
            activity.hideTitleBar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity host = getActivity();
        // The title bar and prompt calls need BaseActivity methods, so any other host is rejected
        // here.
        if (host == null || !(host instanceof BaseActivity)) {
            throw new IllegalArgumentException("activity is invalid!!!");
        }
        activity = (BaseActivity) host;
    }

    @Override
    public void setPageTitle(String title) {
        activity.setTitle(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                applyUrlParams();
            }
            loadUrl(url);
        }
        // The bridge is created before the WebViewClient is bound, so fragment.bridge is already
        // set whenever shouldOverrideUrlLoading runs.
        this.bridge = new JsBridge(this, webView, this);
        configureWebSettings();
        bindWebListeners();
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // JsWebViewClient hides the progress prompt shown here when a page finishes loading
        // without error.
        activity.getPromptFlipper().showProgress();
    }

    @Override
    public void onResume() {
        //首次不执行
        if (!resumeReady) {
            bridge.onPageResume();
        }
        // Cleared after every resume, so only the first resume, or the first one after
        // resetFirstResume, is skipped.
        resumeReady = false;
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bridge.onPageDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back and forward act only when the history allows them, and refresh reloads the current
        // page.
        switch (v.getId()) {
            case R.id.web_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.web_forward:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.web_refresh:
                webView.reload();
                break;
        }
    }

    /**
     * Re-arms the skip so the next onResume does not notify the page.
     */
    public void resetFirstResume() {
        resumeReady = true;
    }
}
