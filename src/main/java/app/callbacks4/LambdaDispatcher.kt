/*
 * Holds one of many small single-argument callbacks in one class, with the integer `kind` fixed at
 * construction choosing which body runs on each `invoke`. Most kinds only cast the argument to an
 * expected type and return Unit. Kind 25 returns a value, and kind 28 and all other kinds hand an
 * `e0_2` receiver to a function in `wn`.
 */
package app.callbacks4

import app.downloads.items.DownloadItem
import navigation.ForYouDownloadsAction
import wn.e0_2

class LambdaDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // A cast here throws ClassCastException when the argument has another type, and also
            // when it is null, since these cast targets are non-nullable; on success control falls
            // through to the final Unit.
            0 -> p1 as String
            1 -> p1 as Boolean
            2 -> p1 as ForYouDownloadsAction
            3 -> p1 as ForYouDownloadsAction
            4 -> p1 as String
            5 -> p1 as String
            6 -> p1 as String
            7 -> p1 as String
            8 -> p1 as String
            9 -> p1 as String
            10 -> p1 as String
            11 -> p1 as String
            12 -> p1 as String
            13 -> p1 as String
            14 -> p1 as String
            15 -> p1 as String
            16 -> p1 as String
            17 -> p1 as String
            18 -> p1 as String
            19 -> p1 as ForYouDownloadsAction
            20 -> p1 as ForYouDownloadsAction
            21 -> p1 as ForYouDownloadsAction
            22 -> p1 as ForYouDownloadsAction
            23 -> p1 as ForYouDownloadsAction
            24 -> p1 as ForYouDownloadsAction
            25 -> {
                // Kind 25 is the only branch that returns something other than Unit: a
                // `DownloadItem` argument gives back its `id`.
                val item = p1 as DownloadItem
                return item.id
            }
            26 -> p1 as String
            27 -> p1 as String
            28 -> {
                val receiver = p1 as e0_2
                wn.c0_2.a(receiver)
            }
            else -> {
                // Every kind not matched above, including negative values and anything above 28,
                // ends up here.
                val receiver = p1 as e0_2
                wn.b0_2.d(receiver)
            }
        }
        return Unit
    }
}
