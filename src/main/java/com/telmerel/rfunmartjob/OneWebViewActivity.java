/*
 * Full-screen activity that shows a single URL. It inflates a container, adds a GameWebView that
 * fills it, and lets content draw under the status bar. It then loads the link passed in the
 * intent under IntentKeys.EXTRA_LINK. The web view is destroyed before the activity's own
 * teardown.
 */
package com.telmerel.rfunmartjob;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class OneWebViewActivity extends Activity {

  private GameWebView webView;
  private ViewGroup container;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_onewebview);
    container = findViewById(IdResources.one_webview_container);
    // Built in code with null attributes rather than inflated from the layout.
    webView = new GameWebView(this, null);

    // setStatusBarColor exists from API 21, so older devices get only the layout flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      //5.0以上版本设置方法
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    String link = getIntent().getStringExtra(IntentKeys.EXTRA_LINK);
    webView.loadUrl(link);
  }

  @Override protected void onDestroy() {
    // The web view is released before super.onDestroy runs.
    webView.destroy();
    super.onDestroy();
  }
}
