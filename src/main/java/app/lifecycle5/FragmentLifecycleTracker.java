/*
 * Turns fragment lifecycle callbacks into tracking records. Each callback reads the shared
 * ScreenTracker and drops null or excluded fragments. It then logs the fragment's class name, with
 * the screen name resolved from the current activity and an event label, and sets the matching
 * state on the current ExecutionContext. The log entry needs both a current activity and tracking
 * enabled, but the state update runs even when those checks fail. Resume and pause also maintain
 * ScreenTracker.currentFragment, so the tracker points at the fragment that last resumed until a
 * tracked fragment pauses.
 */
package app.lifecycle5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.content2.AppSupport;

import java.lang.ref.WeakReference;

import tracking.ExecutionContext;
import fragment.Fragment;
import fragment.FragmentCallbacks;
import fragment.FragmentNavigator;

public final class FragmentLifecycleTracker
        extends FragmentCallbacks {

    @Override
    public final void onFragmentAttached(
            FragmentNavigator navigator,
            Fragment        fragment,
            Context             context
    ) {

        // The superclass runs first, so its handling happens even for fragments that are excluded
        // below.
        super.onFragmentAttached(navigator, fragment, context);

        ScreenTracker tracker = ScreenTracker.instance;
        // Null or excluded fragments return here, before the state update, so the execution
        // context keeps its previous state for them.
        if (fragment == null || ScreenTracker.isExcluded(fragment)) return;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ScreenTracker.isTrackingEnabled()) {
            // Example: attaching a fragment of class a.b.HomeFragment logs the full name
            // a.b.HomeFragment, the screen name resolved for the current activity, and
            // FRAGMENT_ATTACHED.
            LifecycleEventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.screenNameResolver.resolve(activity), "FRAGMENT_ATTACHED");
        }

        ExecutionContext.current().setState(AuthDebugIapsScreenKt.ATTACHED);
    }

    @Override
    public final void onFragmentDetached(FragmentNavigator navigator, Fragment fragment) {
        super.onFragmentDetached(navigator, fragment);

        ScreenTracker tracker = ScreenTracker.instance;
        if (fragment == null || ScreenTracker.isExcluded(fragment)) return;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ScreenTracker.isTrackingEnabled()) {
            LifecycleEventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.screenNameResolver.resolve(activity), "FRAGMENT_DETACHED");
        }


        ExecutionContext.current().setState(AuthDebugIapsScreenKt.DETACHED);
    }

    @Override
    public final void onFragmentPaused(
            FragmentNavigator navigator,
            Fragment fragment
    ) {

        super.onFragmentPaused(navigator, fragment);

        ScreenTracker tracker = ScreenTracker.instance;
        if (fragment == null || ScreenTracker.isExcluded(fragment)) return;
        // Cleared before logging, and for any tracked fragment that pauses, not only the one
        // currently stored.
        tracker.currentFragment = null;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ScreenTracker.isTrackingEnabled()) {
            LifecycleEventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.screenNameResolver.resolve(activity), "FRAGMENT_PAUSED");
        }

        ExecutionContext.current().setState(AuthDebugIapsScreenKt.PAUSED);
    }

    @Override
    public final void onFragmentResumed(
            FragmentNavigator    navigator,
            Fragment    fragment
    ) {

        // Unlike the other callbacks, this one does not call the superclass method.
        ScreenTracker tracker = ScreenTracker.instance;
        if (fragment == null || ScreenTracker.isExcluded(fragment)) return;
        // A weak reference lets the fragment be collected while the tracker still points to it, so
        // readers of currentFragment must expect get() to return null.
        tracker.currentFragment = new WeakReference<>(fragment);
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ScreenTracker.isTrackingEnabled()) {
            LifecycleEventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.screenNameResolver.resolve(activity), "FRAGMENT_RESUMED");
        }

        // Runs after logging and before the state update; a fragment without a parent skips
        // binding but still gets the RESUMED state.
        if (fragment.getParent() != null) ViewBinder.bind(fragment.getParent());

        ExecutionContext.current().setState(AuthDebugIapsScreenKt.RESUMED);

        // The result is discarded; only the call itself matters here.
        AppSupport.getInstance();
    }


    @Override
    public final void onFragmentStarted(FragmentNavigator navigator, Fragment fragment) {
        super.onFragmentStarted(navigator, fragment);

        ScreenTracker tracker = ScreenTracker.instance;
        if (fragment == null || ScreenTracker.isExcluded(fragment)) return;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ScreenTracker.isTrackingEnabled()) {
            LifecycleEventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.screenNameResolver.resolve(activity), "FRAGMENT_STARTED");
        }

        ExecutionContext.current().setState(AuthDebugIapsScreenKt.STARTED);
    }

    @Override
    public final void onFragmentStopped(
            FragmentNavigator navigator,
            Fragment fragment
    ) {
        super.onFragmentStopped(navigator, fragment);


        ScreenTracker tracker = ScreenTracker.instance;
        if (fragment == null || ScreenTracker.isExcluded(fragment)) return;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ScreenTracker.isTrackingEnabled()) {
            LifecycleEventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.screenNameResolver.resolve(activity), "FRAGMENT_STOPPED");
        }

        ExecutionContext.current().setState(AuthDebugIapsScreenKt.STOPPED);
    }

    @Override
    public final void onFragmentViewCreated(
            FragmentNavigator   navigator,
            Fragment            fragment,
            View                view,
            Bundle              savedInstance
    ) {

        super.onFragmentViewCreated(navigator, fragment, view, savedInstance);

        // View creation uses the same guard, log and state order as the other callbacks; the view
        // and saved state are only passed to the superclass.
        ScreenTracker tracker = ScreenTracker.instance;
        if (fragment == null || ScreenTracker.isExcluded(fragment)) return;
        Activity activity = tracker.getCurrentActivity();
        if (activity != null && ScreenTracker.isTrackingEnabled()) {
            LifecycleEventLogger.getInstance().logEvent(fragment.getClass().getName(), tracker.screenNameResolver.resolve(activity), "FRAGMENT_VIEW_CREATED");
        }

        ExecutionContext.current().setState(AuthDebugIapsScreenKt.VIEW_CREATED);
    }




}
