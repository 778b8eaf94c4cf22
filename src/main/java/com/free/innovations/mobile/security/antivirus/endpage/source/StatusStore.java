/*
 * Contract for reading and writing one integer status, implemented by TrayStatusStore.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source;

public interface StatusStore {

    int getStatus();

    void setStatus(int status);

}
