/*
 * Marker interface with no methods, implemented by EndPageHelper to tag that type.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source;

public interface EndPageMarker {
}
