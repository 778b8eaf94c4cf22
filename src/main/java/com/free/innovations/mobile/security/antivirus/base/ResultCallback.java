/*
 * Single-method callback that hands a typed result to its receiver.
 */
package com.free.innovations.mobile.security.antivirus.base;

public interface ResultCallback<T> {
    void onResult(T data);
}
