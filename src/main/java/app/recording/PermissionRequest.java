/*
 * Immutable bundle of the requesting activity, the request intent and a request code. The code is
 * a boxed Integer, so it may be null.
 */
package app.recording;

import ai.belmetor.library.internal.video.RequestPermissionActivity;

import android.content.Intent;

public final class PermissionRequest {
    public final RequestPermissionActivity activity;
    public final Intent intent;
    public final Integer requestCode;

    public PermissionRequest(RequestPermissionActivity requestPermissionActivity, Integer requestCode, Intent requestPermissionsIntent) {
        this.activity = requestPermissionActivity;
        this.requestCode = requestCode;
        this.intent = requestPermissionsIntent;
    }

}
