/*
 * Computes a window size class for an activity during composition. It chooses a metrics provider
 * by API level, converts the window bounds to a Compose rect and then to a dp size, and builds the
 * result with h_2.l.
 */
package app.windowsize

import android.app.Activity
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import app.core3.BitFlags
import io.reactivex.internal.functions.h_2
import qw.WindowDefaults
import uw.Api30Provider
import uw.Api34Provider
import uw.LegacyProvider

@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    // Observe configuration changes to trigger recomposition.
    // The value itself is not used.
    LocalConfiguration.current

    val density = LocalDensity.current
    val context = WindowDefaults.config
    // API 34 and above uses Api34Provider, API 30 to 33 uses Api30Provider, and older uses
    // LegacyProvider. For example, API 31 uses Api30Provider.
    val metrics = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        Api34Provider
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Api30Provider
    } else {
        LegacyProvider
    }).computeMetrics(activity, context.options)

    val size = metrics.bounds.toRect()
    val dp = BitFlags.toComposeRect(size)
    // The conversion uses the current density, so the same bounds give a different dp size on a
    // different density.
    val pxSize = with(density) { dp.size().toDpSize() }

    return h_2.l(pxSize)
}
