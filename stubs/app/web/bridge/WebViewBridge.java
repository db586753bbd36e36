// Small replacement for the JavaScript bridge library that no registry serves (a working bridge).
package app.web.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way bridge.
 * Page to app: the page calls {@code window.WebViewBridge.callHandler(name, data)}; the handler
 * registered under that name runs on the main thread with {@code data} (a string from the page).
 * App to page: {@link #callHandler(String)} runs the page's JavaScript function of that name.
 */
public class WebViewBridge extends WebView {

    /** The name under which the page finds the bridge object: {@code window.WebViewBridge}. */
    public static final String JS_NAME = "WebViewBridge";

    public interface MessageHandler {
        void handle(Object data, ResponseCallback responder);
    }

    /** No responses are sent back to the page; handlers receive null. */
    public interface ResponseCallback {
    }

    private final Map<String, MessageHandler> handlers = new HashMap<>();

    public WebViewBridge(Context context) {
        super(context);
        init();
    }

    public WebViewBridge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageBridge(), JS_NAME);
    }

    public void registerHandler(String name, MessageHandler handler) {
        handlers.put(name, handler);
    }

    /** Runs the page's function {@code name()}. */
    public void callHandler(String name) {
        evaluateJavascript(name + "()", null);
    }

    /** The object the page sees as {@code window.WebViewBridge}; its calls come on a binder thread. */
    public class PageBridge {

        @JavascriptInterface
        public void callHandler(final String name, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    MessageHandler handler = handlers.get(name);
                    if (handler != null) {
                        handler.handle(data, null);
                    }
                }
            });
        }
    }
}
