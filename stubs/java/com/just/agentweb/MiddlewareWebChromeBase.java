/*
 * Stand-in for AgentWeb 4.x's com.just.agentweb.MiddlewareWebChromeBase: a WebChromeClient whose
 * events (onJsAlert, onProgressChanged, ...) pass through to android.webkit.WebChromeClient.
 */
package com.just.agentweb;

public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
}
