package com.free.innovations.mobile.security.antivirus.boost.memory;

/**
 * The counter to record how many times the screen is unlocked and check if it's multiple of some number
 */

public interface UnlockCounter
{

    void recordUnlock ();

    /**
     * Tells whether the recorded unlock count is an exact multiple of factor.
     */
    boolean isMultipleOf ( int factor );
}
