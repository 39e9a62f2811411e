/*
 * Holds four values (a client id, an alias, a payload of any type and a bound flag) as public
 * fields with plain getters and setters, so callers can change the fields directly without going
 * through the setters.
 */
package com.quavera.application.login.entity;

public class GTBindEntity {

    public String clientId;
    public String alias;
    public Object payload;
    public Boolean bound;

    public void setClientId(String clientId) {

        this.clientId = clientId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }


    public String getClientId() {
        return clientId;
    }

    public String getAlias() {
        return alias;
    }

    public Object getPayload() {
        return payload;
    }

    public Boolean getBound() {
        return bound;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setBound(Boolean bound) {
        this.bound = bound;
    }
}
