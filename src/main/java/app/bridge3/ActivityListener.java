/*
 * Reacts to three Bundle callbacks of its superclass by posting work to the activity's UI thread
 * and then delegating to the superclass. K posts an ActionTask in mode 0 that carries the tag,
 * action and extras; Y and g0 post MainThreadTask in modes 1 and 0, each of which refreshes the
 * host.
 */
package app.bridge3;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public final class ActivityListener extends com.google.crypto.tink.internal.h_2 {
    public final Activity activity;
    public final String action;
    public final HashMap extras;
    public final VisibilityTracker host;
    public final String tag;

    public ActivityListener(final VisibilityTracker host, final ai.belmetor.apm.f_2 objectWrapper, final Activity activity, final String tag, final String action, final HashMap extras) {
        super(objectWrapper, 7);
        this.activity = activity;
        this.tag = tag;
        this.action = action;
        this.extras = extras;
        this.host = host;
    }

    @Override
    public final void K(final Bundle bundle) {
        final String action = this.action;
        final HashMap extras = this.extras;
        final Activity activity = this.activity;
        final String tag = this.tag;
        // runOnUiThread runs the task at once when already on the UI thread; from any other thread
        // it is queued, so super.K may run before it.
        activity.runOnUiThread(new ActionTask(this, activity, tag, action, extras));
        super.K(bundle);
    }

    @Override
    public final void Y(final Bundle bundle) {
        this.activity.runOnUiThread(new MainThreadTask(this, 1));
        super.Y(bundle);
    }

    @Override
    public final void g0(final Bundle bundle) {
        this.activity.runOnUiThread(new MainThreadTask(this, 0));
        super.g0(bundle);
    }
}
