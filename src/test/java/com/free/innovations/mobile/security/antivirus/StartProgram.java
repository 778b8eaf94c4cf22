package com.free.innovations.mobile.security.antivirus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.startup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program in its host, Robolectric (README: "Start the program"): the launcher activity with
 * the Application that the manifest names, then the screen that it opens, printing the texts shown.
 * Not part of `mvn test`; run with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        print("Splash (" + splash.getClass().getSimpleName() + ")", splash);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("The splash opened no other screen.");
            return;
        }
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print("Then (" + main.getClass().getSimpleName() + ")", main);
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title);
        collect(activity.getWindow().getDecorView());
    }

    private static void collect(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
