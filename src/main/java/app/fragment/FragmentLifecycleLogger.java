/*
 * Watches fragment lifecycle events. For each callback whose fragment is non-null and not excluded
 * by ForegroundTracker, it does two things: it logs an event named after the callback, with the
 * fragment's class name and a description of the current activity, and it records the matching
 * FragmentState in the metrics tracker. Logging also needs a current activity and
 * ForegroundTracker.isActive() to be true, but the state update does not. Resume and pause also
 * maintain the tracker's current fragment reference: resume sets it and pause clears it.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import app.webview2.MetricsRegistry;
import fragment.FragmentManagerImpl;
import fragment.Fragment;
import fragment.FragmentLifecycleCallbacks;

public final class FragmentLifecycleLogger extends FragmentLifecycleCallbacks {

    @Override
    public final void onFragmentAttached(FragmentManagerImpl fm, Fragment fragment, Context context) {
        // The base callback runs first, before the null and exclusion checks, so it runs for every
        // fragment, including excluded ones.
        super.onFragmentAttached(fm, fragment, context);
        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        if (fragment == null) {
            tracker.getClass();
            return;
        }
        tracker.getClass();
        // An excluded fragment returns here, before both the event and the state update, so the
        // metrics tracker keeps whatever state it last held.
        if (ForegroundTracker.isExcluded(fragment)) return;
        Activity activity = tracker.getCurrentActivity();
        // Both conditions must hold for the event to be logged. With no current activity, or while
        // inactive, the event is dropped, but the state below is still recorded.
        if (activity != null && ForegroundTracker.isActive()) {
            // The event carries the fragment's fully qualified class name, for example
            // app.ui.HomeFragment, and not its tag or id.
            EventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.clock.describe(activity), "FRAGMENT_ATTACHED");
        }
        MetricsRegistry.getTracker().setFragmentState(FragmentState.ATTACHED);
    }

    @Override
    public final void onFragmentDetached(FragmentManagerImpl fm, Fragment fragment) {
        super.onFragmentDetached(fm, fragment);
        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        if (fragment == null) {
            tracker.getClass();
            return;
        }
        tracker.getClass();
        if (ForegroundTracker.isExcluded(fragment)) return;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ForegroundTracker.isActive()) {
            EventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.clock.describe(activity), "FRAGMENT_DETACHED");
        }
        MetricsRegistry.getTracker().setFragmentState(FragmentState.DETACHED);
    }

    @Override
    public final void onFragmentPaused(FragmentManagerImpl fm, Fragment fragment) {
        super.onFragmentPaused(fm, fragment);
        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        if (fragment == null) {
            tracker.getClass();
            return;
        }
        tracker.getClass();
        if (ForegroundTracker.isExcluded(fragment)) return;
        // The reference is cleared before the activity check and without comparing it to the
        // stored fragment, so any pause clears it, even when it holds a different fragment.
        tracker.currentFragmentRef = null;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ForegroundTracker.isActive()) {
            EventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.clock.describe(activity), "FRAGMENT_PAUSED");
        }
        MetricsRegistry.getTracker().setFragmentState(FragmentState.PAUSED);
    }

    @Override
    public final void onFragmentResumed(FragmentManagerImpl fm, Fragment fragment) {
        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        if (fragment == null) {
            tracker.getClass();
            return;
        }
        tracker.getClass();
        if (ForegroundTracker.isExcluded(fragment)) return;
        // The reference is weak, so the tracker does not keep the fragment alive; readers of it
        // must handle get() returning null.
        tracker.currentFragmentRef = new WeakReference<>(fragment);
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ForegroundTracker.isActive()) {
            EventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.clock.describe(activity), "FRAGMENT_RESUMED");
        }

        // A fragment with no view skips the items update but still records RESUMED.
        if (fragment.getView() != null) {
            ItemsSource.update(fragment.getView());
        }
        MetricsRegistry.getTracker().setFragmentState(FragmentState.RESUMED);
        io.talbelia.internal.functions.a_2.b().getClass();
    }

    @Override
    public final void onFragmentStarted(FragmentManagerImpl fm, Fragment fragment) {
        super.onFragmentStarted(fm, fragment);
        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        // These are the same checks as in the other handlers, written as an if/else; a null
        // fragment only reaches the else branch and records nothing.
        if (fragment != null) {
            tracker.getClass();
            if (ForegroundTracker.isExcluded(fragment)) return;
            Activity activity = tracker.getCurrentActivity();
            if (activity != null && ForegroundTracker.isActive()) {
                EventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.clock.describe(activity), "FRAGMENT_STARTED");
            }
            MetricsRegistry.getTracker().setFragmentState(FragmentState.STARTED);
        } else {
            tracker.getClass();
        }
    }

    @Override
    public final void onFragmentStopped(FragmentManagerImpl fm, Fragment fragment) {
        super.onFragmentStopped(fm, fragment);
        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        if (fragment != null) {
            tracker.getClass();
            if (ForegroundTracker.isExcluded(fragment)) return;
            Activity activity = tracker.getCurrentActivity();
            if (activity != null && ForegroundTracker.isActive()) {
                EventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.clock.describe(activity), "FRAGMENT_STOPPED");
            }
            MetricsRegistry.getTracker().setFragmentState(FragmentState.STOPPED);
        } else {
            tracker.getClass();
        }
    }

    @Override
    public final void onFragmentViewCreated(FragmentManagerImpl fm, Fragment f, View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, view, savedInstanceState);
        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        // The created view argument is not examined; only the fragment's class name and the
        // VIEW_CREATED state are recorded.
        if (f != null) {
            tracker.getClass();
            if (ForegroundTracker.isExcluded(f)) return;
            Activity activity = tracker.getCurrentActivity();
            if (activity != null && ForegroundTracker.isActive()) {
                EventLogger.getInstance().logEvent(f.getClass().getName(), tracker.clock.describe(activity), "FRAGMENT_VIEW_CREATED");
            }
            MetricsRegistry.getTracker().setFragmentState(FragmentState.VIEW_CREATED);
        } else {
            tracker.getClass();
        }
    }
}
