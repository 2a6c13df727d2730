/*
 * Wraps a SharedPrefsHelper in a class with one read-only property.
 */
package app.video

import app.storage.SharedPrefsHelper

class SharedPrefsHolder(val sharedPrefsHelper: SharedPrefsHelper)
