/*
 * Exposes the language list, the call that stores a chosen language, and a Context configured for
 * the selected locale.
 */
package com.free.innovations.mobile.security.antivirus.settings.language;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.settings.language.language.LanguageOption;

import java.util.ArrayList;

public interface LanguageRepository {
    ArrayList<LanguageOption> getLanguages();

    void setLanguage(LanguageOption item, int adapterPosition);

    Context getContext();
}
