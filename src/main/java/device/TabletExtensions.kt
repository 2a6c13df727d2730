package device

import android.content.Context

/** Whether the device is a tablet: its smallest screen width is at least 600 dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
