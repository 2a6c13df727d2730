/*
 * Holds the SharedPrefsHelper it is given and exposes it as a property.
 */
package app.coroutine5

import app.flow.collect.SharedPrefsHelper

class SharedPrefsWrapper(sharedPrefsHelper: SharedPrefsHelper) {
    val sharedPrefsHelper = sharedPrefsHelper
}
