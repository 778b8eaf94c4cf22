package com.free.innovations.mobile.security.antivirus.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.intruders.IntrudersActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VerifyPasswordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppLockTests.forgetSingletons();
        AppLockTests.setUp().setMemoPosition(1);
    }

    /** As the main screen opens the app lock once a password is set. */
    private VerifyPasswordActivity verify() {
        VerifyPasswordActivity.start(app, 0);
        return Robolectric.buildActivity(VerifyPasswordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rightPinOrSecurityAnswerOpensTheAppLockAndCancelClosesTheScreensUnderneath() throws Exception {
        VerifyPasswordActivity activity = verify();
        AppLockTests.enterPin(activity.findViewById(R.id.applock_number_llyt), "1111");
        assertFalse(activity.isFinishing());
        AppLockTests.enterPin(activity.findViewById(R.id.applock_number_llyt), "1234");
        assertTrue(activity.isFinishing());
        assertEquals(LockerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = verify();
        shadowOf(activity).clickMenuItem(R.id.applock_forget_password_menu);
        AppLockTests.idle();
        String[] questions = app.getResources().getStringArray(R.array.questions);
        assertEquals(questions[1], ((TextView) activity.findViewById(R.id.applock_memo_question_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.applock_memo_result_edt)).setText("Blue");
        activity.findViewById(R.id.applock_memo_btn).performClick();
        assertFalse(activity.isFinishing());
        AppLockTests.idle();
        ((EditText) activity.findViewById(R.id.applock_memo_result_edt)).setText("blue");
        activity.findViewById(R.id.applock_memo_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(LockerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // cancelling closes the lock screen that asked for the password
        ActivityController<LockerActivity> locker = Robolectric.buildActivity(LockerActivity.class,
                new Intent(app, LockerActivity.class).putExtra("EXTRA_TYPE", 0)).setup();
        VerifyPasswordActivity.start(locker.get(), 0, false);
        ActivityController<VerifyPasswordActivity> cancelled = Robolectric.buildActivity(VerifyPasswordActivity.class,
                shadowOf(locker.get()).getNextStartedActivity()).setup();
        cancelled.get().onBackPressed();
        assertTrue(cancelled.get().isFinishing());
        locker.pause().resume();
        assertTrue(locker.get().isFinishing());
        locker.destroy();
    }

    @Test
    public void lockScreensAskForThePasswordAtTheFirstResumeAfterTheScreenWasOff() {
        ActivityController<LockerActivity> locker = Robolectric.buildActivity(LockerActivity.class,
                new Intent(app, LockerActivity.class).putExtra("EXTRA_TYPE", 0)).setup();
        ActivityController<IntrudersActivity> intruders = Robolectric.buildActivity(IntrudersActivity.class).create().start().resume();
        locker.pause().resume();
        assertNull(shadowOf(locker.get()).getNextStartedActivity());
        AppLockTests.screenOffAndOn();
        for (ActivityController<?> screen : Arrays.asList(locker, intruders)) {
            screen.pause().resume();
            assertEquals(VerifyPasswordActivity.class.getName(),
                    shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
            screen.pause().resume();
            assertNull(shadowOf(screen.get()).getNextStartedActivity());
            screen.destroy();
        }
    }
}
