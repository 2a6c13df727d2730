/*
 * Holds a shared-preferences helper as a public read-only property.
 */
package app.prefs

import app.flow.collect.SharedPrefsHelper

class SharedPrefsHolder(
    val sharedPrefsHelper: SharedPrefsHelper,
)
