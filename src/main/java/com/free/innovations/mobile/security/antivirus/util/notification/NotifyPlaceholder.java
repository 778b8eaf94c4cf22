/*
 * Declares an empty public class with no fields or methods.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

public class NotifyPlaceholder {
}
