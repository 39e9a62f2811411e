/*
 * Stand-in for AgentWeb 4.x's com.just.agentweb.WebChromeClient: the chrome client apps extend; its
 * events (onProgressChanged, ...) pass through to android.webkit.WebChromeClient.
 */
package com.just.agentweb;

public class WebChromeClient extends MiddlewareWebChromeBase {
}
