package com.priraro.lamarr.commons.extensions

import android.content.Context

/**
 * Provides a basic way to get the width of the Android device screen.
 */
fun Context.getScreenWidthPixel(): Int =
    resources.displayMetrics.widthPixels
