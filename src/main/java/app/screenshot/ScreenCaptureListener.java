/*
 * Receives screen-capture notifications from an activity. Each capture is forwarded to the
 * invocation listener held by the InvocationManager, with a null argument, or a log line is
 * written if no listener is set.
 */
package app.screenshot;

import android.app.Activity;

import app.misc.InvocationManager;
import app.misc.UriHandler2;

import java.util.concurrent.atomic.AtomicReference;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final InvocationManager controller;

    public ScreenCaptureListener(InvocationManager controller) {
        this.controller = controller;
    }

    @Override
    public void onScreenCaptured() {
        if (controller != null) {
            // The listener field must hold an AtomicReference of UriHandler2. A null reference or
            // null content only logs.
            AtomicReference listenerRef = (AtomicReference) controller.invocationListener;
            if (listenerRef != null && listenerRef.get() != null) {
                ((UriHandler2) listenerRef.get()).handle(null);
            } else {
                android.support.v4.media.session.b_2.s("BELMETOR-Core", "invocationRequestListenerImp == null ");
            }
        }
    }
}
