/*
 * Declares an empty public class with no fields or methods.
 */
package com.quavera.application.notification;

public class NotificationTools2 {
}
