/*
 * Holds a title, a message and confirmed and visible flags; with no constructor, every field,
 * including both Boolean flags, starts null until a setter or a direct field write fills it.
 */
package com.quavera.application.entity;

public class CommonSuccessEntity {

    public String title;
    public String message;
    public Boolean confirmed;
    public Boolean visible;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
