/*
 * Controls a floating button overlay kept in a container view on the current activity. show and
 * attachToActivity post their work to the main thread. isVisible looks for the container view in
 * the current window. A click removes the container first and then hands further work to a
 * background thread.
 */
package app.screenshot;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import ai.belmetor.bug.invocation.invoker.b$f;

import actions.ActivityRunnable;

import app.bridge.RunnableDispatcher;
import app.dispatch2.CollectionState;
import app.executor2.AppComponent;
import app.fragment.ForegroundTracker;
import app.misc.FloatingButtonTask;
import app.misc.UriHandler2;

import com.priraro.lamarr.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

public final class FloatingButton implements OverlayController, View.OnClickListener {

    /**
     * downX and downY are the start point that PositionAnimator interpolates from.
     */
    public int downX;
    public int downY;
    public int offsetX;
    public int offsetY;
    public int lastX;
    public int lastY;
    public float alpha;
    /**
     * Weak references let a finished activity and its views be collected while the overlay still
     * refers to them.
     */
    public WeakReference containerRef;
    public WeakReference activityRef;
    public FrameLayout.LayoutParams layoutParams;

    public int pendingState;

    public UriHandler2 invocationListener;

    /**
     * Does nothing if no container was stored or the view has already been collected.
     */
    public void removeContainer() {
        if (containerRef == null) return;
        b$f containerView =
                (b$f) containerRef.get();
        if (containerView == null) return;
        containerView.removeAllViews();
        // Cleared even when the container turns out to have no parent.
        activityRef = null;
        if (containerView.getParent() != null
                && containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
            // containerRef is cleared only after the view is actually detached from a ViewGroup
            // parent.
            containerRef = null;
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Touch events are not handled here
    }

    @Override
    public void show() {
        AppComponent.runOnMainThread(new FloatingButtonTask(this, 1));
    }

    @Override
    public boolean isVisible() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                final Activity activity = ForegroundTracker.instance.getCurrentActivity();
                if (activity == null) return false;
                final Window window = activity.getWindow();
                if (window == null) return false;
                return window.findViewById(R.id.instabug_fab_container) != null;
            } else {
                // Off the main thread, the same check runs as ButtonVisibilityTask(0) on the main
                // thread, and get() blocks the caller until it finishes. So this must not be
                // called from a thread the main thread is waiting on.
                FutureTask task = new FutureTask<>(new ButtonVisibilityTask(0));
                AppComponent.runOnMainThread(task);
                return (Boolean) task.get();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see it. The method then
            // returns false.
            Thread.currentThread().interrupt();
            android.support.v4.media.session.b_2.t("BELMETOR-Core", "InterruptedException happened while checking floating button visibility", e);
        } catch (Exception e) {
            // Any other failure, including an ExecutionException from the task, is logged and
            // gives false.
            android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error happened while checking floating button visibility", e);
        }
        return false;
    }

    @Override
    public void attachToActivity() {
        Activity activity = ForegroundTracker.instance.getResumedActivity();
        if (activity == null) return;
        // Skips CollectionState activities and any activity whose class name contains
        // PlayCoreDialogWrapperActivity.
        if ((activity instanceof CollectionState) || activity.getClass().getName().contains("PlayCoreDialogWrapperActivity")) return;
        AppComponent.runOnMainThread(new ActivityRunnable(
                7, this, false, activity));
    }

    @Override
    public void onClick(View v) {
        // The overlay is removed on the clicking thread before the background work is queued.
        removeContainer();
        AppComponent.runOnBackground(new RunnableDispatcher(this, 11));
    }
}
