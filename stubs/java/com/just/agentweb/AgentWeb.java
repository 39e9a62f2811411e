/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb), which no registry here serves. Only the
 * builder steps and members this app calls; the web view itself is android.webkit's.
 */
package com.just.agentweb;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * A WebView placed in a parent view group with its clients installed; built through
 * {@code with(fragment)...createAgentWeb().go(url)}.
 */
public class AgentWeb {

    private final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    WebView getWebView() {
        return webView;
    }

    /**
     * Goes back one page when the history allows it.
     *
     * @return true when it went back
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The back key goes back in the page's history; any other key, or a back key with no history,
     * is left to the caller.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /**
     * Clears this web view's cache (memory and disk), history and form data.
     */
    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        return this;
    }

    public static class AgentBuilder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebView webView;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private MiddlewareWebClientBase middlewareWebClient;

        AgentBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * No progress indicator is shown above the page.
         */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /**
         * The middleware sees every page event first and hands it on to the web view client.
         */
        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            // Only one middleware is kept here, so a second call replaces the first; AgentWeb
            // chains each middleware in the order given, ahead of the web view client.
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        /**
         * Adds the web view (a plain WebView when none was set) to the parent and installs the
         * clients.
         */
        public PreAgentWeb createAgentWeb() {
            if (webView == null) {
                webView = new WebView(fragment.getActivity());
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            parent.addView(webView, layoutParams);
            android.webkit.WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            if (middlewareWebClient != null) {
                middlewareWebClient.setDelegate(client);
                client = middlewareWebClient;
            }
            webView.setWebViewClient(client);
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }
}
