/*
 * Holds a shared-preferences helper as a public read-only property.
 */
package app.prefs

import sharedprefs.SharedPrefsHelper

class SharedPrefsHolder(
    val sharedPrefsHelper: SharedPrefsHelper,
)
