/*
 * Backs BoostRepository with the imported scanner and killer classes and one Tray AppPreferences
 * store that holds every persisted value. Each scan path first loads the white list through
 * WhiteListLoader. It then passes that list to a new RunningAppScanner chosen by platform level,
 * whose callback either feeds the Rx subscriber or stores the summed memory of the filtered items
 * under KEY_LAST_MEMORY_SIZE. Kills hand package names to ProcessKiller and then start
 * refreshMemoryJunkSize. The last boost time, the last memory read time and two stored percentages
 * decide what getMemoryPercent returns.
 */
package com.free.innovations.mobile.security.antivirus.boost.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.fast.android.boostlibrary.core.AppItemFilter;
import com.fast.android.boostlibrary.util.TaskRunner;
import com.fast.android.boostlibrary.core.LegacyRunningAppScanner;
import com.fast.android.boostlibrary.core.LollipopRunningAppScanner;
import com.fast.android.boostlibrary.core.ProcessKiller;
import com.fast.android.boostlibrary.core.RunningAppScanner;
import com.fast.android.boostlibrary.core.SystemInfo;
import com.fast.android.boostlibrary.core.WhiteListLoader;
import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyPlaceholder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Default implementation
 */
public class DefaultBoostRepository implements BoostRepository
{

    /**
     * Context given to the constructor; used for the activity service, the preference and icon
     * cache setup, string resources, and the white list and scanner calls.
     */
    private Context          context;
    /**
     * Single preference store behind every get and set here; keys are string literals, except the
     * last boost time, whose key comes from a string resource.
     */
    private net.grandcentrix.tray.AppPreferences prefs;
    /**
     * Icon cache that refreshRandomPackages fills for the packages it stores and that clearCache
     * cancels.
     */
    private AppIconCache     cleaner;
    /**
     * Passed to ProcessKiller.kill for each package that killProcesses and boostApps handle.
     */
    private ActivityManager  activityManager;

    public DefaultBoostRepository ( Context context )
    {
        // checkNotNull throws NullPointerException for a null context before any other field is
        // set.
        this.context = com.google.common.base.Preconditions.checkNotNull( context );
        this.activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
        this.prefs = new net.grandcentrix.tray.AppPreferences( this.context );
        this.cleaner = new AppIconCache( context );
    }

    /**
     * Emits one list of Security entries, one per scanned app in scan order, then completes;
     * onError is never called. forceUpdate goes to the scanner as its force flag, and
     * onBackpressureDrop drops the list if the subscriber has not requested it.
     */
    @Override
    public Observable<List<Security>> scanMemory ( final boolean forceUpdate )
    {
        return Observable.create( new Observable.OnSubscribe<List<Security>>()
        {
            @Override
            public void call ( final Subscriber<? super List<Security>> subscriber )
            {
                // The scanner takes the white list as an argument, so the scan only starts from
                // inside onLoaded.
                WhiteListLoader.load( context, new WhiteListLoader.Callback()
                {
                    @Override
                    public void onLoaded ( final List<String> whiteListFromDb )
                    {
                        getRunningAppScanner().scan( new RunningAppScanner.Callback()
                        {
                            @Override
                            public void onScanned ( final List<AppItem> appItems )
                            {
                                final List<Security> securities = new ArrayList<>();
                                for ( AppItem appItem : appItems )
                                {
                                    securities.add( toSecurity( appItem ) );
                                }

                                subscriber.onNext( securities );
                                subscriber.onCompleted();
                            }
                        }, whiteListFromDb, forceUpdate );
                    }
                } );

            }
        } ).onBackpressureDrop();

    }


    /**
     * Copies only the package name, app name and memory size from the scanned item; any other
     * Security field keeps what its constructor sets.
     */
    private Security toSecurity ( AppItem appItem )
    {
        final Security security = new Security();

        security.setPackageName( appItem.getPackageName() );
        security.setAppName( appItem.getAppName() );
        security.setMemorySize( appItem.getMemorySize() );

        return security;
    }

    /**
     * The Observable is cold: every subscription runs all the kills again and schedules another
     * refreshMemoryJunkSize. The same list object is emitted back to the subscriber after the
     * kills.
     */
    @Override
    public Observable<List<Security>> killProcesses ( final List<Security> unusedProcesses )
    {
        // An empty list returns Observable.empty, which completes with no value and does not
        // refresh the stored memory size; a null list throws NullPointerException here.
        if( unusedProcesses.isEmpty() )
        {
            return Observable.empty();
        }

        return Observable.create( new Observable.OnSubscribe<List<Security>>()
        {
            @Override
            public void call ( Subscriber<? super List<Security>> subscriber )
            {
                for ( Security info : unusedProcesses )
                {
                    String pkgName = info.getPackageName();
                    // Entries with a null or empty package name are not killed, but they still
                    // stay in the emitted list.
                    if ( !TextUtils.isEmpty( pkgName ) )
                    {
                        ProcessKiller.kill( pkgName, activityManager );
                    }
                }
                subscriber.onNext( unusedProcesses );
                subscriber.onCompleted();
                // Runs after onCompleted, so the stored memory size is refreshed in the background once the
                // kills are done.
                refreshMemoryJunkSize();
            }

        } );
    }

    /**
     * Collects all package names first and kills them afterwards, inside one TaskRunner task; the
     * Action1 passed as second argument does nothing. For items A (category 1, unchecked), B
     * (category 2, unchecked) and C (category 2, checked), A and C are killed and B is kept.
     */
    @Override
    public void boostApps ( final List<AppItem> appsChecked )
    {
        TaskRunner.execute( new Runnable()
        {
            @Override
            public void run ()
            {
                final List<String> packages = new ArrayList<>();
                for ( AppItem appItem : appsChecked )
                {
                    // Items of category 2 are only taken when checked
                    if ( !TextUtils.isEmpty( appItem.getPackageName() ) && (appItem.getCategory() != 2 || appItem.isChecked())
                            )
                    {
                        packages.add( appItem.getPackageName() );
                    }
                }
                for(String pkg: packages)
                {
                    ProcessKiller.kill( pkg, activityManager );
                }
                // Runs after every kill in this task and schedules a separate TaskRunner task that
                // rescans and stores the new total.
                refreshMemoryJunkSize();
            }
        }, new Action1<Object>()
        {
            @Override
            public void call ( Object o )
            {

            }
        } );
    }

    @Override
    public void recordBoostTime ()
    {
        // getLastBoostTime reads the same resource key, so shouldBoost, isBoostDue and
        // getMemoryPercent all measure from this moment.
        prefs.put( context.getString( R.string.memory_key_last_boost_time ), System.currentTimeMillis() );
    }

    @Override
    public long getMemoryJunkScanTime ()
    {
        // Returns 0 until setMemoryJunkScanTime has stored a value under this same literal key.
        return prefs.getLong( "memory_junk_scan_time", 0l );
    }

    @Override
    public void setMemoryJunkScanTime ( long scanTime )
    {
        prefs.put( "memory_junk_scan_time", scanTime );
    }

    /**
     * Reads the '#'-joined string that refreshRandomPackages writes and rescans nothing; for
     * example "a#b#c" is emitted as [a, b, c] in stored order.
     */
    @Override
    public Observable<List<String>> loadRandomPackages ()
    {
        return Observable.create( new Observable.OnSubscribe<List<String>>()
        {
            @Override
            public void call ( Subscriber<? super List<String>> stringSubscriber )
            {
                // When nothing is stored, the subscriber gets no value, but onCompleted is still called.
                final String packages = prefs.getString( "KEY_RANDOM_PKGS", "" );
                if ( !TextUtils.isEmpty( packages ) )
                {
                    String[] splitPkgs = packages.split( "#" );
                    if ( splitPkgs != null && splitPkgs.length != 0 )
                    {
                        final ArrayList<String> splitList = new ArrayList<>();
                        for ( String item : splitPkgs )
                        {
                            splitList.add( item );
                        }
                        stringSubscriber.onNext( splitList );
                    }
                }
                stringSubscriber.onCompleted();
            }
        } );
    }

    /**
     * Keeps the first seven entries of AppIconHelper.getInstalledPackages in that order and joins
     * them with '#' and no trailing separator. With a, b and c it stores "a#b#c"; with ten
     * packages only the first seven are kept. An empty result stores an empty string.
     */
    @Override
    public void refreshRandomPackages ()
    {
        TaskRunner.execute( new Runnable()
        {
            @Override
            public void run ()
            {
                final List<String> recentList = AppIconHelper.getInstalledPackages();
                List<String> packageList = new ArrayList<>();
                StringBuffer randomPackages = new StringBuffer();

                int size = recentList.size();
                int max = 7;
                int all = size > max ? max : size;
                for ( int i = 0; i < all; i++ )
                {
                    String pkg = recentList.get( i );
                    packageList.add( pkg );
                    randomPackages.append( pkg );
                    if ( i != all - 1 ) randomPackages.append( "#" );
                }
                prefs.put( "KEY_RANDOM_PKGS", randomPackages.toString() );
                // Loads icons for exactly the packages just stored, with a null second argument.
                cleaner.loadIcons( packageList, null );
            }
        } );

    }


    /**
     * 10 * 60 * 1000 is 600000 ms, ten minutes. With no recorded boost the stored time is 0, so
     * this is true. It uses >= where shouldBoost uses >, so exactly ten minutes after a boost this
     * returns true and shouldBoost returns false.
     */
    @Override
    public boolean isBoostDue ()
    {
        long lastBoostTime = getLastBoostTime();
        return (System.currentTimeMillis() - lastBoostTime >= 10 * 60 * 1000);
    }


    @Override
    public String formatSize ( long bytes )
    {
        return ShortcutUtil.formatSize( bytes );
    }

    /**
     * Emits an empty string once, ms milliseconds after subscription, then completes; RxJava's
     * delay(long, TimeUnit) emits on the computation scheduler.
     */
    @Override
    public Observable<String> emptyAfterDelay ( int ms )
    {
        return Observable.just( "" ).delay( ms, TimeUnit.MILLISECONDS );
    }

    /**
     * Every subscription runs collectRecentPackages through the shared RandomPackagesAction, so
     * the installed package list is read anew each time.
     */
    @Override
    public Observable<ArrayList<String>> getRandomPackages ()
    {
        return Observable.create( RandomPackagesAction.getInstance() );
    }


    /**
     * Static and package-private so RandomPackagesAction can call it, which is why it takes its
     * context from DroidApplication rather than an instance field. It skips the packages named by
     * getLauncherPackageName and getOwnPackageName and keeps at most four others in list order.
     * For [launcher, x, y, own, z, w, v] it emits [x, y, z, w].
     */
    static void collectRecentPackages ( Subscriber subscriber )
    {
        List<String> packages = AppIconHelper.getInstalledPackages();
        List<String> filters = new ArrayList<String>();
        filters.add( SystemInfo.getLauncherPackageName( DroidApplication.getAppContext() ) );
        filters.add( SystemInfo.getOwnPackageName( DroidApplication.getAppContext() ) );
        ArrayList<String> result = new ArrayList<>();
        // A null or empty package list hands a Throwable to onError, and onCompleted is not called.
        if( null == packages || packages.size() <= 0 )
        {
            subscriber.onError( new Throwable( "InstalledPackagesList is null" ) );
            return;
        }
        for(String pkg: packages)
        {
            if(filters.contains( pkg ))
            {
                continue;
            }
            // The size check comes before the add, so the loop stops once four are collected and
            // never adds a fifth.
            if(result.size() >= 4)
            {
                break;
            }
            result.add( pkg );
        }

        subscriber.onNext( result );
        subscriber.onCompleted();
    }


    /**
     * Unlike scanMemory and scanBoostItems, no onBackpressureDrop is applied here; forceUpdate
     * also goes to the scanner as its force flag.
     */
    @Override
    public Observable<List<AppItem>> loadBoostItems (final boolean forceUpdate)
    {
        return Observable.create( new Observable.OnSubscribe<List<AppItem>>()
        {
            @Override
            public void call ( final Subscriber<? super List<AppItem>> subscriber )
            {
                WhiteListLoader.load( context, new WhiteListLoader.Callback()
                {
                    @Override
                    public void onLoaded ( final List<String> whiteListFromDb )
                    {
                        getRunningAppScanner().scan( new RunningAppScanner.Callback()
                        {
                            @Override
                            public void onScanned ( final List<AppItem> appItems )
                            {
                                // An empty scan hands a Throwable to onError and skips onCompleted; otherwise the
                                // subscriber gets the filtered list.
                                if (1 > appItems.size())
                                {
                                    subscriber.onError( new Throwable( "boost list size is 0" ) );
                                }
                                else
                                {
                                    subscriber.onNext( AppItemFilter.filter( appItems ) );
                                    subscriber.onCompleted();
                                }
                                // Runs after the subscriber has been told, even after onError, so
                                // an empty forced scan reports the error and then stores a total
                                // of 0.
                                if (forceUpdate)
                                {
                                    saveTotalSize( AppItemFilter.filter( appItems ) );
                                }
                            }
                        }, whiteListFromDb, forceUpdate );
                    }
                } );

            }
        } );
    }

    /**
     * Emits the scanned list unfiltered, even when it is empty, and always completes; only the
     * stored total comes from the AppItemFilter result. shouldHonor is both the scanner's force
     * flag and the switch for storing that total.
     */
    @Override
    public Observable<List<AppItem>> scanBoostItems (final boolean shouldHonor)
    {
        return Observable.create( new Observable.OnSubscribe<List<AppItem>>()
        {
            @Override
            public void call ( final Subscriber<? super List<AppItem>> subscriber )
            {
                WhiteListLoader.load( context, new WhiteListLoader.Callback()
                {
                    @Override
                    public void onLoaded ( final List<String> whiteListFromDb )
                    {
                        getRunningAppScanner().scan( new RunningAppScanner.Callback()
                        {
                            @Override
                            public void onScanned ( final List<AppItem> appItems )
                            {
                                subscriber.onNext( appItems );
                                subscriber.onCompleted();
                                if (shouldHonor)
                                {
                                    saveTotalSize( AppItemFilter.filter( appItems ) );
                                }
                            }
                        }, whiteListFromDb, shouldHonor );
                    }
                } );
            }
        } ).onBackpressureDrop();
    }


    /**
     * Returns 0 until recordBoostTime has run, so every ten-minute check in this class treats the
     * boost as long past.
     */
    @Override
    public long getLastBoostTime ()
    {
        return prefs.getLong( context.getString( R.string.memory_key_last_boost_time ), 0l );
    }

    /**
     * Within ten minutes of a boost it returns the stored random percent. After that it returns
     * the last read percent if that reading is under 72000 ms old, else it takes a fresh reading.
     * With a boost 5 minutes ago it returns the stored random value (55 if none). With a boost an
     * hour ago, a reading 30 seconds old is reused and one 2 minutes old is taken again.
     */
    @Override
    public int getMemoryPercent ()
    {
        // Every branch replaces this starting 55; it matches the default of both stored percent
        // keys.
        int percent = 55;

        final long currentTime = System.currentTimeMillis();
        if ( currentTime - getLastBoostTime() > 10 * 60 * 1000 )
        {
            final long lastMemoryRead = getMemoryReadTime();
            // Reuse the stored percent if it was read within the last 72 seconds, else read it again
            if ( currentTime - lastMemoryRead < 20 * 60 * 60 )
            {
                percent = getLastMemoryPercent();
                return percent;
            }
            else
            {
                // A fresh reading stores both the value and the time of reading, then posts a
                // NotifyPlaceholder on the bus.
                // The value is stored before its time, so a reader on another thread never takes
                // the new time with the old value.
                percent = SystemInfo.getMemoryUsedPercent( context );
                saveMemoryPercent( percent );
                recordMemoryReadTime();
                notifyBoostChanged();
                return percent;
            }
        }
        else
        {
            percent = getStoredRandomPercent();
            return percent;
        }

    }

    /**
     * Called after a fresh memory reading and after setRandomMemoryPercent, so bus subscribers
     * learn that the shown percent may have changed.
     */
    private void notifyBoostChanged ()
    {
        BusProvider.getInstance().post( new NotifyPlaceholder() );
    }

    private void recordMemoryReadTime ()
    {

        prefs.put( "KEY_LAST_MEMORY_READ_TIME", System.currentTimeMillis() );
    }


    private long getMemoryReadTime ()
    {

        // The default of 0 makes the first getMemoryPercent call outside the boost window take a
        // fresh reading.
        return prefs.getLong( "KEY_LAST_MEMORY_READ_TIME", 0l );
    }

    private int getLastMemoryPercent ()
    {
        return prefs.getInt( "KEY_LAST_MEMORY_PERCENT", 55 );
    }

    private void saveMemoryPercent ( int memoryPercent )
    {

        prefs.put( "KEY_LAST_MEMORY_PERCENT", memoryPercent );
    }


    /**
     * Public but not part of BoostRepository; it writes the key that getLastMemorySize reads.
     */
    public void setLastMemorySize ( long memSize )
    {
        prefs.put( "KEY_LAST_MEMORY_SIZE", memSize );
    }

    /**
     * Sums getMemorySize over the items, and an empty list stores 0. Every caller in this class
     * passes the AppItemFilter result, so the stored total counts filtered items only.
     */
    public void saveTotalSize ( List<AppItem> appItems )
    {
        long totalSize = 0l;
        for ( AppItem info : appItems )
        {
            totalSize += info.getMemorySize();
        }
        setLastMemorySize( totalSize );
    }

    /**
     * Stores its result under KEY_LAST_MEMORY_SIZE through saveTotalSize; only setMemoryJunkSize
     * writes KEY_MEMORY_JUNK_SIZE. The scan always runs with the force flag set, and nothing is
     * reported back to the caller.
     */
    @Override
    public void refreshMemoryJunkSize ()
    {
        TaskRunner.execute( new Runnable()
        {
            @Override
            public void run ()
            {
                WhiteListLoader.load( context, new WhiteListLoader.Callback()
                {
                    @Override
                    public void onLoaded ( final List<String> whiteListFromDb )
                    {
                        getRunningAppScanner().scan( new RunningAppScanner.Callback()
                        {
                            @Override
                            public void onScanned ( final List<AppItem> appItems )
                            {
                                saveTotalSize( AppItemFilter.filter( appItems ) );
                            }
                        }, whiteListFromDb, true );
                    }
                } );
            }
        } );
    }


    @Override
    public long getLastMemorySize ()
    {
        return prefs.getLong( "KEY_LAST_MEMORY_SIZE", 0l );
    }

    /**
     * Only cancels the icon cache that refreshRandomPackages fills; no stored preference value is
     * cleared.
     */
    @Override
    public void clearCache ()
    {
        cleaner.cancel();
    }


    @Override
    public long getMemoryJunkSize ()
    {
        return prefs.getLong( "KEY_MEMORY_JUNK_SIZE", 0l );
    }

    @Override
    public void setMemoryJunkSize ( long junkSize )
    {
        prefs.put( "KEY_MEMORY_JUNK_SIZE", junkSize );
    }

    /**
     * Uses a strict > against 600000 ms, unlike the >= in isBoostDue. It is true when no boost was
     * ever recorded, because the stored time is then 0.
     */
    @Override
    public boolean shouldBoost ()
    {
        long lastBoostTime = getLastBoostTime();
        return System.currentTimeMillis() - lastBoostTime > 10 * 60 * 1000;
    }

    /**
     * Builds a new scanner on every call: LollipopRunningAppScanner when SystemInfo reports
     * Lollipop or higher, else LegacyRunningAppScanner.
     */
    private RunningAppScanner getRunningAppScanner ()
    {
        RunningAppScanner newRunning;
        boolean higherThanLollipop = SystemInfo.isLollipopOrHigher();
        if ( higherThanLollipop )
            newRunning = new LollipopRunningAppScanner( context );
        else newRunning = new LegacyRunningAppScanner( context );

        return newRunning;
    }

    /**
     * Calls getMemoryPercent, which can store a fresh reading and post a bus event. The result is
     * not stored here; setRandomMemoryPercent is the separate call that stores one. An input of 80
     * gives 50 to 65 and 60 gives 56 to 58. Within ten minutes of a boost the input is itself the
     * stored random percent, so a stored 58 gives 54 to 56. No lower bound is applied, so an input
     * of 3 gives -1 to 1.
     */
    @Override
    public int getRandomMemoryPercent ()
    {
        int memoryPercent = getMemoryPercent();
        // A new Random is built on each call.
        Random randomGenerator = new Random();
        int randomPercent;
        if ( memoryPercent >= 70 )
        {
            // At 70% or more, show a random value in the range 50-65%
            randomPercent = randomGenerator.nextInt( 16 ) + 50;
        }
        else
        {
            // Otherwise show a value 2 - 4% lower than the actual memory percent
            randomPercent = memoryPercent - (randomGenerator.nextInt( 3 ) + 2);
        }
        return randomPercent;
    }

    @Override
    public void setRandomMemoryPercent ( int randomPercent )
    {
        // getMemoryPercent returns this value for ten minutes after a boost; the bus post comes
        // after the write.
        prefs.put( "KEY_RANDOM_MEMORY_PERCENT", randomPercent );
        notifyBoostChanged();
    }


    /**
     * Returns 55 until setRandomMemoryPercent has stored a value; public but not part of
     * BoostRepository.
     */
    public int getStoredRandomPercent ()
    {
        return prefs.getInt( "KEY_RANDOM_MEMORY_PERCENT", 55 );
    }

}
