/*
 * Stand-in for AgentWeb 4.x's com.just.agentweb.PreAgentWeb: an AgentWeb that is built and not
 * loading yet. Only the members this app calls.
 */
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /**
     * Loads the url (nothing when it is empty) and hands back the AgentWeb.
     */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            agentWeb.getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
