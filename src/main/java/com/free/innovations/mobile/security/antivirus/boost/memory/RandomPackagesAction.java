/*
 * Holds one shared, stateless OnSubscribe that passes each subscriber to
 * DefaultBoostRepository.collectRecentPackages, so getRandomPackages needs no new action per call.
 */
package com.free.innovations.mobile.security.antivirus.boost.memory;

import rx.Observable;
import rx.Subscriber;

/**
 * Singleton action for reusing purpose
 */
final class RandomPackagesAction implements Observable.OnSubscribe
{
    private final static RandomPackagesAction INSTANCE = new RandomPackagesAction();

    public static Observable.OnSubscribe getInstance ()
    {
        return INSTANCE;
    }

    private RandomPackagesAction ()
    {
    }


    @Override
    public void call ( Object o )
    {
        DefaultBoostRepository.collectRecentPackages( (Subscriber) o );
    }
}
