package com.free.innovations.mobile.security.antivirus.boost.memory;

import d.f_2;
import d.l;

/**
 * Singleton action for reusing purpose
 */
final class RandomPackagesAction implements f_2.a_2
{
    private final static RandomPackagesAction INSTANCE = new RandomPackagesAction();

    public static f_2.a_2 getInstance ()
    {
        return INSTANCE;
    }

    private RandomPackagesAction ()
    {
    }


    @Override
    public void a ( Object o )
    {
        // The argument is cast to l, so anything else passed to a throws ClassCastException.
        DefaultBoostRepository.collectRecentPackages( (l) o );
    }
}
