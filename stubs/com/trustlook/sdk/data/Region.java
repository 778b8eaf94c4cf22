// Stand-in for the TrustLook cloud-scan SDK (not served): the service region a client is built for.
package com.trustlook.sdk.data;

public enum Region {
    INTL
}
