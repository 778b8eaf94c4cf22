/*
 * Stand-in for Tencent's X5 (TBS) SDK, which no registry serves: the request that the page
 * callbacks hand on; no member of it is called.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
