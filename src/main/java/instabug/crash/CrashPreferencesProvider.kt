package instabug.crash

import android.content.Context
import app.bootstrap.AppUtils

/**
 * Mode 0 opens an editor on the crash preferences,
 * any other mode loads the crash preferences file itself.
 */
class CrashPreferencesProvider(
    private val persistence: AppUtils,
    private val mode: Int
) : () -> Any? {

    /**
     * Mode 0 gives an editor rather than the preferences, and null when the preferences value is
     * null.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> persistence.preferences.value?.edit()
        else -> persistence.context?.getSharedPreferences("instabug_crash_minimal", Context.MODE_PRIVATE)
    }

}
