/*
 * Declares an empty type with no fields, methods or state to carry.
 */
package com.quavera.application.entity;

public class UserPushMessageEntity {
}
