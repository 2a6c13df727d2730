/*
 * Ties an Activity's create step to a UI-thread task: onCreate hands the activity, tag, layout
 * file name and id map to a DispatchTask on the activity's UI thread, then passes the bundle to
 * the superclass.
 */
package app.bridge3;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

import app.dispatch4.DispatchTask;

public final class ActivityUiListener extends com.google.crypto.tink.internal.h_2 {
    public final Activity activity;
    public final String tag;
    public final String layoutXmlFileName;
    public final HashMap<String, Integer> rawRidBackup;

    public ActivityUiListener(VisibilityTracker visibilityTracker, ai.belmetor.apm.f_2 wrapper, Activity activity, String str, String str2, HashMap<String, Integer> map) {
        super(wrapper, 7);
        this.activity = activity;
        this.tag = str;
        this.layoutXmlFileName = str2;
        this.rawRidBackup = map;
    }

    @Override // app.bridge3.BundleListener
    public final void onCreate(Bundle bundle) {
        // runOnUiThread runs the task at once on the UI thread, or posts it from other threads,
        // before the superclass sees the bundle.
        this.activity.runOnUiThread(new DispatchTask(this.activity, this.tag, this.layoutXmlFileName, this.rawRidBackup, 3));
        super.onCreate(bundle);
    }
}
