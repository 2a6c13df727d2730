/*
 * Holds a SharedPrefsHelper privately and declares no other members.
 */
package prefs2

import app.flow.collect.SharedPrefsHelper

class SharedPrefHolder(private val sharedPrefHelper: SharedPrefsHelper)
