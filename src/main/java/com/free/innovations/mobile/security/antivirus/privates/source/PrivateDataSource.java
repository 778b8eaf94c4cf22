/*
 * Declares no methods. ContextPrivateDataSource implements it alongside a stored Context.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

public interface PrivateDataSource {
}
