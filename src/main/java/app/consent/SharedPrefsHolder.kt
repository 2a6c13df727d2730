/*
 * Wraps a SharedPrefsHelper so it can be passed around as one field.
 */
package app.consent

import prefs.SharedPrefsHelper

class SharedPrefsHolder(@JvmField val sharedPrefHelper: SharedPrefsHelper)
