package featureflags

import android.app.ActivityThread
import android.content.pm.ApplicationInfo

/**
 * Whether the bug reporter is started: in a debuggable build, as the settings read it to offer
 * "Report a problem" (SettingsViewModel2, from the bug reporter's isReleaseBuild, the
 * application's debuggable flag).
 */
object LuciqFeatureFlag {
    fun isEnabled(): Boolean {
        val application = ActivityThread.currentApplication() ?: return false
        return application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
