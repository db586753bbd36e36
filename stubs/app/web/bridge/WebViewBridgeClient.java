// Small replacement for the JavaScript bridge library that no registry serves (its WebViewClient).
package app.web.bridge;

import android.webkit.WebViewClient;

/**
 * The WebViewClient of a {@link WebViewBridge}. The bridge object is added to the WebView itself,
 * so pages need no script injected here; subclasses override the WebViewClient callbacks.
 */
public class WebViewBridgeClient extends WebViewClient {

    protected final WebViewBridge webViewBridge;

    public WebViewBridgeClient(WebViewBridge webViewBridge) {
        this.webViewBridge = webViewBridge;
    }
}
