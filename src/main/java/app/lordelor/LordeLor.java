/*
 * Thin static wrappers over Android platform calls. Callers pass in an ActivityManager or
 * WindowInsetsController and get the platform's result back unchanged, covering the SDK extension
 * level, process exit history and system bar behavior.
 */
package app.lordelor;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class LordeLor {
    // Extension level of the SDK 30 (Android R) module
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static List getHistoricalExitReasons(ActivityManager manager) {
        // A null package name, pid 0 and max 0 ask for every recorded exit of the caller's own
        // package.
        List l = manager.getHistoricalProcessExitReasons(null, 0, 0);
        return l;
    }

    public static List getHistoricalExitReasonsForProcess(ActivityManager manager, String processName) {
        // The string is passed as the package-name argument, and pid 0 means any process. At most
        // five entries come back.
        List l = manager.getHistoricalProcessExitReasons(processName, 0, 5);
        return l;
    }

    // 2 = BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    public static void applySystemBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(2);
    }
}
