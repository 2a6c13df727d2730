/*
 * Adapts one five-argument function type to many call sites: kind selects a case that casts each
 * argument to the type it expects and passes them on. Kind 0 packs its arguments into a
 * MetricsTuple. Kind 5 starts a text-processing activity. The other cases forward to composable
 * functions whose last two arguments are a Composer and an Int. Arguments of the wrong type fail
 * the cast with ClassCastException, and any kind outside 0–8 falls to the primary text menu.
 */
package app.metrics

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composer
import app.article.bodyitem.VideoBodyItemComposables
import app.error.DisplayError
import insider.event.EventMediaComposables
import app.player.PlayerCallbacks
import app.player.VideoControlUiState
import app.playerui.ComposableSingletons
import app.playerui.YoutubePlayerHolder
import app.textmenu.Releasable
import app.textmenu2.TextMenuComposables
import com.welredor.android.config.api.model.SdkConfiguration
import contextmenu.ContextMenuEntry
import textselection.DurationValue
import tuple.MetricsTuple
import video.player.compose.VideoPlayerSingletons

class ViewDispatchFunction(val kind: Int) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        a: Any?,
        b: Any?,
        c: Any?,
        d: Any?,
        e: Any?,
    ): Any {

        // Kind 0 returns a new tuple and kind 5 returns Unit from startActivity; every other case
        // returns whatever the called function returns.
        return when (kind) {
            0 -> {
                val f: Metric = a as Metric
                val g: SdkConfiguration = b as SdkConfiguration
                val h: Int = c as Int
                val i: Int = d as Int
                val j: Int = e as Int
                // MetricsActionFunction reads this field order back as first to fifth (Metric,
                // SdkConfiguration, Int, Int, Int), so reordering here breaks that side too.
                MetricsTuple(f, g, h, i, j)

            }
            1 -> {

                val f: k0_2 = a as k0_2
                val g: DisplayError = b as DisplayError
                val h: PlayerCallbacks = c as PlayerCallbacks
                val i: Composer = d as Composer
                val j: Int = e as Int
                // Kinds 1, 2 and 6 share the same argument shape but call different content: kind
                // 1 takes a DisplayError, while kinds 2 and 6 take a VideoControlUiState.
                VideoPlayerSingletons.playerSlotContent(
                    f,g,h,i,j)

            }
            2 -> {
                val f: k0_2 = a as k0_2
                val g: VideoControlUiState = b as VideoControlUiState
                val h: PlayerCallbacks = c as PlayerCallbacks
                val i: Composer = d as Composer
                val j: Int = e as Int
                VideoPlayerSingletons.playerBottomContent(
                    f,g,h,i,j)
            }
            // Kinds 3 and 4 take identical arguments and differ only in the function called.
            3 -> {
                val f: Boolean = a as Boolean
                val g: String = b as String
                val h: YoutubePlayerHolder = c as YoutubePlayerHolder
                val i: Composer = d as Composer
                val j: Int = e as Int
                ComposableSingletons.invokeSecondLambda(f, g, h, i, j)
            }
            4 -> {
                val f: Boolean = a as Boolean
                val g: String = b as String
                val h: YoutubePlayerHolder = c as YoutubePlayerHolder
                val i: Composer = d as Composer
                val j: Int = e as Int
                VideoBodyItemComposables.videoErrorState(f, g, h, i, j)
            }
            5 -> {
                val f: Context = a as Context
                val g: ResolveInfo = b as ResolveInfo
                val h: Boolean = c as Boolean
                val i: CharSequence = d as CharSequence
                val j: DurationValue = e as DurationValue
                // Only the selected range is sent, and subSequence treats end as exclusive, so
                // start 2 and end 5 on "abcdefg" gives "cde".
                val k = i.subSequence(
                    DurationValue.start(j.data),
                    DurationValue.end(j.data)
                ).toString()
                // The read-only extra tells the receiving activity whether it may return
                // replacement text; the caller supplies that flag as h.
                val intent = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, h)
                // setClassName targets the one activity described by the ResolveInfo rather than
                // letting the system offer a choice.
                intent
                    .setClassName(g.activityInfo.packageName, g.activityInfo.name)
                    .putExtra(Intent.EXTRA_PROCESS_TEXT, k)
                // startActivity throws ActivityNotFoundException if that activity can no longer be
                // resolved.
                f.startActivity(intent)
            }
            6 -> {
                val f: k0_2 = a as k0_2
                val g: VideoControlUiState = b as VideoControlUiState
                val h: PlayerCallbacks = c as PlayerCallbacks
                val i: Composer = d as Composer
                val j: Int = e as Int
                EventMediaComposables.content(f, g, h, i, j)
            }
            // Kinds 7, 8 and the default take the same Releasable, entry, callback, Composer and
            // Int, and differ only in which text-menu variant they render.
            7 -> {
                val f: Releasable = a as Releasable
                val g: ContextMenuEntry = b as ContextMenuEntry
                val h: () -> Unit = c as () -> Unit
                val i: Composer = d as Composer
                val j: Int = e as Int
                TextMenuComposables.textMenuSecondary(f, g, h, i, j)
            }
            8 -> {
                val f: Releasable = a as Releasable
                val g: ContextMenuEntry = b as ContextMenuEntry
                val h: () -> Unit = c as () -> Unit
                val i: Composer = d as Composer
                val j: Int = e as Int
                TextMenuComposables.textMenuTertiary(f, g, h, i, j)
            }
            else -> {
                val f: Releasable = a as Releasable
                val g: ContextMenuEntry = b as ContextMenuEntry
                val h: () -> Unit = c as () -> Unit
                val i: Composer = d as Composer
                val j: Int = e as Int

                TextMenuComposables.textMenuPrimary(f, g, h, i, j)
            }
        }

    }
}
