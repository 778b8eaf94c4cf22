/*
 * Pairs the password-setting presenter, which reads and writes a question index and reads the
 * saved answer, with a view that receives it through ResultCallback.onResult.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public class SettingPasswordContract {
    interface Presenter extends VisibilityListener {

        void setQuestionIndex(int questionIndex);

        String getAnswer();

        int getQuestionIndex();
    }

    public interface SettingPasswordView extends ResultCallback<Presenter> {
    }
}
