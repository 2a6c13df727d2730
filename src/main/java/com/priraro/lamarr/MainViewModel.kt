/*
 * Remembers the last light or dark scheme and reports whether a configuration switched it.
 */
package com.priraro.lamarr

import android.content.res.Configuration
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    /**
     * Starts as "light", so the first check with a dark configuration returns true.
     */
    private var colorScheme = "light"

    fun checkIsThemeChanged(config: Configuration): Boolean {
        val newColorScheme: String =
            when ((config.uiMode and Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_YES -> "dark"
                else -> "light"
            }
        val result: Boolean = newColorScheme != colorScheme

        colorScheme = newColorScheme
        return result
    }
}
