/*
 * Gson fills this holder from each API reply; callers check issuccess to choose between reading
 * data and showing message.
 */
package com.quavera.application.base;

/**
 * The shape of every answer of the API: {"issuccess":..,"message":..,"status":..,"data":..}.
 * data stays untyped; TransJson.convert turns the whole response into the screen's entity.
 */
public class BaseResponse {

    public boolean issuccess;
    public String message;
    public String status;
    public Object data;

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
