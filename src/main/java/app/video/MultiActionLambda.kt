/*
 * Runs one of many unrelated actions on a single argument, picked by the arity fixed at
 * construction, so one class can serve as many different callbacks. Each branch first casts p1 to
 * the type it expects, so pairing an arity with the wrong argument type throws ClassCastException.
 * Results vary by branch: Unit, a Boolean, a device type, a geometry value, or whatever the
 * delegated SDK call returns. Arities above 28, and negative ones, all fall through to the last
 * branch.
 */
package app.video

import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import app.ads.AdView
import ads.demo.AdViewListener
import app.content.feed.ArticleTeaser
import app.content.feed.ItemSelection
import app.device.DeviceType
import app.sync2.LeanbackDevice
import app.home.PackedSize
import app.loading.LoadState
import app.logging.Logger
import app.player.events.PlayerEvent
import app.refresh.RefreshableData
import app.sql.SqlConnection
import app.ui.geometry.Vector2
import app.ui.graphics.PackedValue
import app.ui.graphics.UnspecifiedVector
import com.appsflyer.internal.AFa1mSDK
import semantics.SemanticsHelper
import semantics.SemanticsScope
import semantics.SemanticsSetters

// Single function object whose behaviour is selected by [arity].
class MultiActionLambda(val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> {
            // Applies only the semantics defaults, exactly like arities 21 and 22.
            SemanticsHelper.applyDefaults(p1 as SemanticsScope)
            Unit
        }
        1 -> {
            val scope = p1 as SemanticsScope
            // Sets progress to 100f first, then applies the same defaults as arity 0.
            SemanticsSetters.setProgress(scope, 100f)
            SemanticsHelper.applyDefaults(scope)
            Unit
        }
        2 -> {
            // Deletes every row of the table. Closing in finally releases the statement even when
            // step throws, and arity 3 repeats this for the overrides table.
            val statement = (p1 as SqlConnection).prepare("DELETE FROM notification_groups")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        3 -> {
            val statement = (p1 as SqlConnection).prepare("DELETE FROM notification_preferences_override")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Reads LocalContext, so the argument must be a CompositionLocalAccessorScope. It yields
        // LeanbackDevice only when the package manager reports the leanback feature, and
        // DeviceType.default otherwise.
        4 -> if (!(p1 as CompositionLocalAccessorScope).run { LocalContext.currentValue }
                .packageManager.hasSystemFeature("android.software.leanback")
        ) {
            DeviceType.default
        } else {
            LeanbackDevice
        }
        5 -> {
            // Arities 5, 6, 8, 10, 16 to 20, 23 and 24 only check the argument's type by casting
            // it and return Unit.
            p1 as PackedSize
            Unit
        }
        6 -> {
            p1 as PackedSize
            Unit
        }
        7 -> {
            // Returns true whatever the LoadState holds.
            p1 as LoadState
            true
        }
        8 -> {
            p1 as Long
            Unit
        }
        9 -> {
            // A null state is accepted here. The result is false only for a non-null state whose
            // status is 2, so null gives true and status 1 gives true.
            val state = p1 as LoadState?
            !(state != null && state.status == 2)
        }
        10 -> {
            p1 as Float
            Unit
        }
        11 -> {
            // Replaces the listener before destroying the view, then logs a debug line under the
            // AdView tag. Arity 12 differs only in passing 3 instead of 1 to AdViewListener.
            val adView = p1 as AdView
            adView.setAdListener(AdViewListener(1))
            adView.destroy()
            Logger.tag("AdView")
            Logger.debug("AdView destroyed")
            Unit
        }
        12 -> {
            val adView = p1 as AdView
            adView.setAdListener(AdViewListener(3))
            adView.destroy()
            Logger.tag("AdView")
            Logger.debug("AdView destroyed")
            Unit
        }
        13 -> {
            val size = p1 as PackedSize
            // Example: packedValue 0x3F80000040000000 unpacks to x 1.0 from the high 32 bits and y
            // 2.0 from the low 32 bits.
            val packed = size.packedValue
            // Both halves hold the NaN marker (sign bits ignored) when the size is unspecified.
            if ((packed and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L) {
                Vector2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((size.packedValue and 0xffffffffL).toInt()),
                )
            } else {
                UnspecifiedVector
            }
        }
        14 -> {
            // Inverse of arity 13: x's raw bits go to the high half and y's to the low half. The
            // mask stops y's sign extension from reaching the high half, so (1.0, -2.0) packs to
            // 0x3F800000C0000000.
            val vector = p1 as Vector2
            val x = vector.x
            val y = vector.y
            val xBits = x.toRawBits().toLong()
            PackedSize((y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32))
        }
        // Wraps the raw Long without converting it.
        15 -> PackedValue(p1 as Long)
        16 -> {
            p1 as PlayerEvent
            Unit
        }
        17 -> {
            p1 as Int
            Unit
        }
        18 -> {
            p1 as ItemSelection
            Unit
        }
        19 -> {
            p1 as ItemSelection
            Unit
        }
        20 -> {
            p1 as RefreshableData
            Unit
        }
        21 -> {
            SemanticsHelper.applyDefaults(p1 as SemanticsScope)
            Unit
        }
        22 -> {
            SemanticsHelper.applyDefaults(p1 as SemanticsScope)
            Unit
        }
        23 -> {
            p1 as ItemSelection
            Unit
        }
        24 -> {
            p1 as ArticleTeaser
            Unit
        }
        // Arities 25 to 28 pass the argument unchanged to AFa1mSDK and return its result. Arity 29
        // and every unmatched value go to h.
        25 -> AFa1mSDK.e(p1)
        26 -> AFa1mSDK.c(p1)
        27 -> AFa1mSDK.a(p1)
        28 -> AFa1mSDK.g(p1)
        else -> AFa1mSDK.h(p1)
    }
}
