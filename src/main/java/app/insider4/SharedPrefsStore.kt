/*
 * Wraps a SharedPrefsHelper as a read-only property and adds no other behaviour.
 */
package app.insider4

import app.flow.collect.SharedPrefsHelper

class SharedPrefsStore(val sharedPrefsHelper: SharedPrefsHelper)
