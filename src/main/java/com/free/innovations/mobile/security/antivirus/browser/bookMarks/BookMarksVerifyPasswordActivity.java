/*
 * Password screen in front of the bookmark list. It reuses the base verification screen, gives it
 * the bookmark colors, icon and title, and opens BookMarksActivity once verification succeeds.
 * initPresenter only posts a FlagHolder with visible set on the BusProvider bus.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;

public class BookMarksVerifyPasswordActivity extends BaseVerifyPasswordActivity {

    public BookMarksVerifyPasswordActivity() {
    }

    /**
     * EXTRA_TYPE carries the caller's type unchanged, and EXTRA_IS_START_ACTIVITY is set to true
     * on every launch from here. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BookMarksVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        BusProvider.getInstance().post(new FlagHolder().setVisible(true));
    }

    @Override
    public void initSettings() {

    }

    @Override
    public void loadData() {
        passwordFragment.updateScreen(R.color.applock_input_password_bg, R.mipmap.browse_screen_bookmarks, R.string.browser_lock_title);
    }

    @Override
    public void setupViews() {
        mLayout.setBackgroundResource(R.color.applock_input_password_bg);
        setStatusBarColor(R.color.applock_input_password_bg);
    }

    /**
     * This activity is passed as the context, so no NEW_TASK flag is added and the bookmark screen
     * opens in the current task.
     */
    @Override
    public void onVerifyComplete() {
        BookMarksActivity.start(this);
    }

}
