/*
 * Wraps an existing Window.Callback so that a window's events pass through this object before
 * reaching it. The wrapped callback is fixed at construction. Every result the window sees,
 * whether a consumed flag, panel view or action mode, is exactly what the wrapped callback
 * returned.
 */
package app.fragment;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.gms.internal.measurement.j4;

/**
 * A wrapper around a given Window.Callback object that delegates every call to the wrapped callback;
 * touch events are also handed to j4 after dispatch.
 */
public final class WindowCallbackWrapper implements Window.Callback {
    /**
     * Never reassigned; if it is null, every method throws NullPointerException.
     */
    public final Window.Callback delegate;

    /**
     * Stores the given callback as is, with no null check.
     */
    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.delegate = wrapped;
    }

    /**
     * Each plain forwarder returns the wrapped result directly, with no catch, so exceptions from
     * the wrapped callback reach the window unchanged.
     */
    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * The finally block has no return, and its own exceptions are caught, so the consumed flag or
     * exception from the wrapped dispatch is what the caller gets.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return delegate.dispatchTouchEvent(event);
        } finally {
            // Runs even when dispatch throws; its own failures are ignored
            try {
                // Receives the same MotionEvent object after dispatch, not a copy.
                j4.b(event);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public final void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public final void onContentChanged() {
        delegate.onContentChanged();
    }

    /**
     * The featureId and menu pass through unchanged; the wrapper adds no panel handling of its
     * own.
     */
    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public final void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    /**
     * The SearchEvent overload is forwarded separately and is not routed through the no-argument
     * onSearchRequested.
     */
    @Override
    public final boolean onSearchRequested(SearchEvent event) {
        return delegate.onSearchRequested(event);
    }

    /**
     * The typed overload goes straight to the wrapped callback's matching overload, not to the
     * one-argument form.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate.onWindowStartingActionMode(callback, type);
    }
}
