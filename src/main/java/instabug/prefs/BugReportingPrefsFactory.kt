/*
 * Supplies the "instabug_bug_reporting" shared preferences through ServiceLocator, or null when
 * AppContextHolder has no instance.
 */
package instabug.prefs

import android.content.SharedPreferences
import app.core.AppContextHolder
import app.di3.ServiceLocator

object BugReportingPrefsFactory : () -> SharedPreferences? {
  override fun invoke(): SharedPreferences? =
    AppContextHolder.getInstance()?.let { context ->
      ServiceLocator.getSharedPref(
        context,
        "instabug_bug_reporting"
      )
    }
}
