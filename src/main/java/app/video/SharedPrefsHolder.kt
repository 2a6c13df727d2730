/*
 * Wraps a SharedPrefsHelper in a class with one read-only property.
 */
package app.video

import app.flow.collect.SharedPrefsHelper

class SharedPrefsHolder(val sharedPrefsHelper: SharedPrefsHelper)
