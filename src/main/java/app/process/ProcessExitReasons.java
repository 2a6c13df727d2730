/*
 * Thin static wrappers over Android platform calls: reading the SDK extension version for API
 * level 30, and querying the historical process exit reasons recorded by ActivityManager.
 */
package app.process;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class ProcessExitReasons {
    public static int getSdkExtensionVersion() {
        // 30 is the API level whose extension version is read.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and a limit of 0 ask for all recorded exit reasons of the caller's
        // own package.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getProcessExitReasonsForProcess(ActivityManager activityManager, String processName) {
        // The name goes in the package-name position, with pid 0, and at most five entries come
        // back.
        return activityManager.getHistoricalProcessExitReasons(processName, 0, 5);
    }
}
