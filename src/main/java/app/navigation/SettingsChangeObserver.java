/*
 * Reports the orientation lock state whenever the observed content changes, reading it fresh from
 * the hub rather than from the change notice.
 */
package app.navigation;

import android.database.ContentObserver;
import android.os.Handler;

import app.handlers.MultiRouteHub;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsChangeObserver extends ContentObserver {
    public final Function1<? super Boolean, Unit> callback;
    public final MultiRouteHub source;

    public SettingsChangeObserver(MultiRouteHub orientationViewModel, Function1<? super Boolean, Unit> function1, Handler handler) {
        // The handler decides which thread onChange runs on.
        super(handler);
        this.source = orientationViewModel;
        this.callback = function1;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        // The selfChange flag z is ignored, so self-triggered and external changes are reported
        // alike.
        boolean isOrientationLocked = this.source.isOrientationLocked();
        this.callback.invoke(Boolean.valueOf(isOrientationLocked));
    }
}
