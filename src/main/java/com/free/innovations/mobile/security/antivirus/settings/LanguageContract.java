/*
 * Pairs the language screen's presenter and view: the presenter hears show and hide events and a
 * chosen option, and the view receives the presenter through onResult, the option list and the
 * current language text.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.settings.language.language.LanguageOption;

import java.util.ArrayList;

public class LanguageContract {

    interface LanguagePresenter extends VisibilityListener {
        void selectLanguage(LanguageOption languageOption, int position);
    }

    interface LanguageView extends ResultCallback<LanguagePresenter> {
        void showCurrentLanguage(String language);

        void showLanguages(ArrayList<LanguageOption> languages);
    }
}
