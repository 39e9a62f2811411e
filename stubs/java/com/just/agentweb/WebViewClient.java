/*
 * Stand-in for AgentWeb 4.x's com.just.agentweb.WebViewClient: the client apps extend; what it does
 * not override passes through to android.webkit.WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
