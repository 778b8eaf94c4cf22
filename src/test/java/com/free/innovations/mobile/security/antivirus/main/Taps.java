package com.free.innovations.mobile.security.antivirus.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.Await;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Test helpers: a tap on a view, singletons and the event bus made again. ButterKnife's click listeners ignore a tap until the main looper
 * has run the re-enable task of the last one, which a test of another class may have left queued
 * on a looper that Robolectric has since reset; the flag is set back first.
 */
public final class Taps {

    private Taps() {
    }

    public static void tap(View view) throws Exception {
        Await.allowClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test gets a new Application, while a singleton made in an earlier test still holds the
     * old one: its static instance is dropped so that the next use makes it again.
     */
    public static void resetInstances(Class<?>... owners) throws Exception {
        for (Class<?> owner : owners) {
            Field instance = owner.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Activities and services of earlier tests are never destroyed and stay registered on the
     * event bus; a new bus keeps their handlers from running in this test.
     */
    public static void freshBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
