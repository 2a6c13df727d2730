/*
 * Declares a composition local for an optional OverscrollConfiguration; when nothing is provided,
 * its default comes from DefaultSupplier(7).
 */
package androidx.compose.foundation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import suppliers.DefaultSupplier

object v2_2 {
    @JvmField
    val a: ProvidableCompositionLocal<OverscrollConfiguration?> =
        compositionLocalOf(defaultFactory = DefaultSupplier(7) as () -> OverscrollConfiguration?)
}
