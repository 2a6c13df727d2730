/*
 * Keeps one ConfigOptions, built from fixed positional arguments, in a singleton object for shared
 * use.
 */
package app.init2

import app.dispatch27.ConfigOptions

/**
 * Shared [ConfigOptions] instance.
 */
internal object ConfigHolder {

    val config =
        ConfigOptions(3, 0, 1, 1, 0, false, true)
}
