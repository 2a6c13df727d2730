/*
 * Turns MediaStore change observation on and off for screenshot detection, depending on the
 * image-reading permission. attachToActivity requests that permission when observing is set, the
 * permission is missing and SCREENSHOT is among the invocation events. When the permission is
 * held, it registers screenshotObserver on the external images collection instead. show()
 * unregisters the observer, and isObserving, reported by isVisible, tracks the registration.
 */
package app.screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MotionEvent;

import app.feedback5.FeedbackTrigger;

import app.misc.InvocationManager;

import app.fragment.ForegroundTracker;

import app.util6.AppUtils;

public final class ScreenshotMonitor implements OverlayController {

    public ContentResolver contentResolver;
    public boolean observing;
    public volatile boolean isObserving;
    public ScreenshotContentObserver screenshotObserver;

    @Override
    public final void show() {
        if (contentResolver != null) {
            ContentResolver resolver = contentResolver;
            ScreenshotContentObserver observer = screenshotObserver;
            resolver.unregisterContentObserver(observer);
            // isObserving is cleared only when contentResolver is set.
            isObserving = false;
        }
    }

    @Override
    public final boolean isVisible() {
        return isObserving;
    }

    @Override
    public final void attachToActivity() {
        // If observing is set but no SCREENSHOT event is configured, the loop ends without a
        // request and nothing is registered.
        if (observing && !isStoragePermissionGranted()) {
            FeedbackTrigger[] events = InvocationManager.getInstance().getInvocationEvents();
            if (events != null) {
                for (FeedbackTrigger event : events) {
                    if (event != FeedbackTrigger.SCREENSHOT) {
                        continue;
                    }

                    // observing is cleared only when there is an activity to ask from; the method
                    // returns after the first SCREENSHOT entry either way.
                    Activity activity = ForegroundTracker.current.getCurrentActivity();
                    if (activity != null) {
                        try {
                            // API 33 and above use READ_MEDIA_IMAGES. Earlier levels use
                            // READ_EXTERNAL_STORAGE.
                            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    ? Manifest.permission.READ_MEDIA_IMAGES
                                    : Manifest.permission.READ_EXTERNAL_STORAGE;
                            AppUtils.requestPermissionIfNeeded(activity, permission);
                        } catch (Exception e) {
                            // The catch logs through a different helper depending on the API
                            // level; observing is still cleared afterwards.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                android.support.v4.media.session.b_2.t("BELMETOR-Core",
                                        "trying to request READ_MEDIA_IMAGES Without adding it to " +
                                                "the manifest ", e);
                            } else {
                                com.bumptech.glide.c_2.g("Something Went Wrong while requesting Storage Permission", 0, e);
                            }
                        }
                        observing = false;
                    }
                    return;
                }
            }
        } else if (isStoragePermissionGranted()) {
            if (contentResolver != null) {
                ContentResolver resolver = contentResolver;
                Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ScreenshotContentObserver observer = screenshotObserver;
                // true also reports changes to descendants, the per-item URIs that
                // ScreenshotContentObserver filters for.
                resolver.registerContentObserver(externalContentUri, true, observer);
                isObserving = true;
            }
        }
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // Screenshot monitor doesn't need touch events
    }

    /**
     * Returns false when no activity is in the foreground, and logs the result on every call.
     */
    public static boolean isStoragePermissionGranted() {
        Activity activity = ForegroundTracker.current.getCurrentActivity();
        boolean isGranted = activity != null &&
                AppUtils.isPermissionGranted(activity,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? Manifest.permission.READ_MEDIA_IMAGES
                                : Manifest.permission.READ_EXTERNAL_STORAGE);
        android.support.v4.media.session.b_2.O("BELMETOR-Core", "isStoragePermissionGranted = [" + isGranted + "]");
        return isGranted;
    }
}
