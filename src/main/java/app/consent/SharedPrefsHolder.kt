/*
 * Wraps a SharedPrefsHelper so it can be passed around as one field.
 */
package app.consent

import app.flow.collect.SharedPrefsHelper

class SharedPrefsHolder(@JvmField val sharedPrefHelper: SharedPrefsHelper)
