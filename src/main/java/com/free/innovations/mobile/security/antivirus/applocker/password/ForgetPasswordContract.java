/*
 * Pairs the forgotten-password presenter, which reads and writes a password string and an integer
 * password type, with a view that receives that presenter through ResultCallback.onResult.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public class ForgetPasswordContract {
    interface Presenter extends VisibilityListener {
        String getPassword();

        void setPassword(String password);

        int getPasswordType();

        void setPasswordType(int passwordType);

    }

    public interface ForgetPasswordView extends ResultCallback<Presenter> {
    }
}
