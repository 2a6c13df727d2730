/*
 * Bundles a shared preferences helper with a tooltip repository dependency.
 */
package app.prefs3

import app.dispatch10.NavTooltipRepository
import app.flow.collect.SharedPrefsHelper

class PrefsEngagementHolder(
    val sharedPrefsHelper: SharedPrefsHelper,
    val analyticEngagementProvider: NavTooltipRepository
)
