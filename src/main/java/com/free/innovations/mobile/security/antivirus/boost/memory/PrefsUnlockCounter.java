/*
 * Counts screen unlocks in a Tray preference that persists across process restarts. recordUnlock
 * reads the stored count and writes it back plus one, and isMultipleOf tests that count against a
 * factor.
 */
package com.free.innovations.mobile.security.antivirus.boost.memory;

import android.content.Context;

/**
 * Preference based screen lock state counter
 */
public class PrefsUnlockCounter implements UnlockCounter
{

    private net.grandcentrix.tray.AppPreferences prefs;
    private Context                  context;

    public PrefsUnlockCounter ( Context context )
    {
        this.context = context;
        prefs = new net.grandcentrix.tray.AppPreferences( context );
    }

    @Override
    public void recordUnlock ()
    {
        prefs.put( "KEY_PREFS_UNLOCK_TIMES", getUnlockTimes() + 1 );
    }


    @Override
    public boolean isMultipleOf ( int factor )
    {
        int times = getUnlockTimes();
        // A count or factor of 0 gives false, which also keeps % from dividing by zero. For
        // example, 6 unlocks with factor 3 gives true and 7 gives false.
        if ( times == 0 || factor == 0 ) return false;

        return (times % factor == 0);
    }


    private int getUnlockTimes ()
    {
        return prefs.getInt( "KEY_PREFS_UNLOCK_TIMES", 0 );
    }

}
