/*
 * Pairs the verify-password presenter, which reports the stored password type as an Integer, with
 * a view that receives it via ResultCallback.onResult.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public class VerifyPasswordContract {
    interface Presenter extends VisibilityListener {

        Integer getPasswordType();
    }

    public interface VerifyPasswordView extends ResultCallback<Presenter> {
    }
}
