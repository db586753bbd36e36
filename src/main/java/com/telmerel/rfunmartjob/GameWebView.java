/*
 * A WebView that hosts pages and games. On construction it enables file access and DOM storage, a
 * wide viewport with overview scaling, multiple windows, and a 20 MB application cache under the
 * app's files directory. Each touch-down notifies an optional listener before normal touch
 * handling runs.
 */
package com.telmerel.rfunmartjob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import app.util.Config;
import app.util.Logger;
import app.web.bridge.WebViewBridge;

public class GameWebView extends WebViewBridge {

  public interface TouchScreenListener {
    void onTouchScreen();
  }

  private TouchScreenListener touchListener;

  public GameWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initWebSettings();
  }

  private void initWebSettings() {
    WebSettings s = getSettings();
    s.setAllowFileAccess(true);
    s.setAllowFileAccessFromFileURLs(false);
    s.setUseWideViewPort(true);
    s.setLoadWithOverviewMode(true);
    s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    s.setSupportMultipleWindows(true);

    s.setDomStorageEnabled(true);

    // Requires Config.appContext to be set before any GameWebView is constructed.
    String appCacheDir = Config.appContext.getFilesDir().getAbsolutePath() + "/webcache/";
    Logger.log("cachelog", "cacheDirPath---" + appCacheDir);
    s.setAppCachePath(appCacheDir);
    // 20 × 1024 × 1024 = 20,971,520 bytes.
    int MAX_CACHE_SIZE = 20 * 1024 * 1024;
    s.setAppCacheMaxSize(MAX_CACHE_SIZE);
    s.setAppCacheEnabled(true);
    s.setCacheMode(WebSettings.LOAD_DEFAULT);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN triggers the callback, so it fires once per gesture. A null listener is
    // skipped.
    if (event.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
      touchListener.onTouchScreen();
    }
    // The event still reaches the WebView, so scrolling and taps keep working.
    return super.onTouchEvent(event);
  }

  public void setOnTouchScreenListener(TouchScreenListener listener) {
    this.touchListener = listener;
  }
}
