/*
 * Packs many two-argument lambdas into one Function2 class whose arity field picks the body. Some
 * bodies call composables with a Composer and an Int, one builds a list key from a track, and the
 * rest only check argument types and return Unit. A caller must pass arguments of the types the
 * chosen branch casts to, or a ClassCastException is thrown.
 */
package app.player.ui2

import androidx.compose.runtime.Composer
import app.bookmarks.ui.BookmarksEmptyContent
import app.bookmarks.ui.LastBookmarkContent
import app.bookmarks.ui.listeningProgressItem
import app.settings.icon.PreferenceIconContent
import app.settings.preference.PreferenceSwitchContent
import app.settings.preference.PreferenceTitleContent
import app.settings.ui.ChapterControllerSkipSubscribe
import app.settings.ui.DefaultPlaybackSpeedPreview
import app.settings.ui.SettingsHeaderContent
import app.settings.ui.SettingsRowPreview
import app.settings.ui.SettingsSectionDivider
import app.settings.ui.SettingsSectionTitle
import app.settings.ui.SettingsToggleRowDisabledPreview
import app.settings.ui.SettingsToggleRowPreview
import app.settings.ui.SleepTimerRowPreview
import app.settings.ui.TimingListHeader
import app.settings.ui.TimingListItem
import app.settings.ui.TimingListScreen
import app.settings.ui.labelItem
import app.settings.ui.localOnBack
import app.settings.ui.subscribe

private class LambdaDispatcher(
    private val arity: Int
) : kotlin.Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (arity) {
            // Both arguments are cast to Int purely as type checks; the values are ignored and
            // Unit is returned.
            0, 1 -> {
                p1 as Int
                p2 as Int
                Unit
            }
            // Branches 2 to 4 draw the queue header, empty state and footer.
            2 -> QueueHeaderContent(p1 as Composer, p2 as Int)
            3 -> QueueEmptyContent(p1 as Composer, p2 as Int)
            4 -> QueueFooterContent(p1 as Composer, p2 as Int)
            // Key of a queue entry: (index, track) -> track id
            5, 6 -> {
                // The index is only type-checked. Keying on the track id rather than the position
                // keeps a row's key the same when entries are reordered.
                p1 as Int
                if (arity == 5) "fixed-queue-${(p2 as AudioTrack).id}" else (p2 as AudioTrack).id
            }
            // Branches 7 to 9 draw preference pieces.
            7 -> PreferenceTitleContent(p1 as Composer, p2 as Int)
            8 -> PreferenceSwitchContent(p1 as Composer, p2 as Int)
            9 -> PreferenceIconContent(p1 as Composer, p2 as Int)
            // This branch checks for a Boolean and an Int and ignores both.
            10, 11 -> {
                p1 as Boolean
                p2 as Int
                Unit
            }
            // Branches 12 to 28 draw settings and bookmark composables, one function per arity.
            12 -> SettingsHeaderContent(p1 as Composer, p2 as Int)
            13 -> TimingListHeader(p1 as Composer, p2 as Int)
            14 -> TimingListItem(p1 as Composer, p2 as Int)
            15 -> TimingListScreen(p1 as Composer, p2 as Int)
            16 -> SettingsSectionTitle(p1 as Composer, p2 as Int)
            17 -> SettingsSectionDivider(p1 as Composer, p2 as Int)
            18 -> SettingsToggleRowPreview(p1 as Composer, p2 as Int)
            19 -> SettingsToggleRowDisabledPreview(p1 as Composer, p2 as Int)
            20 -> SettingsRowPreview(p1 as Composer, p2 as Int)
            21 -> ChapterControllerSkipSubscribe(p1 as Composer, p2 as Int)
            22 -> DefaultPlaybackSpeedPreview(p1 as Composer, p2 as Int)
            23 -> SleepTimerRowPreview(p1 as Composer, p2 as Int)
            24 -> subscribe(p1 as Composer, p2 as Int)
            25 -> localOnBack(p1 as Composer, p2 as Int)
            26 -> labelItem(p1 as Composer, p2 as Int)
            27 -> BookmarksEmptyContent(p1 as Composer, p2 as Int)
            // Any arity above 28, or a negative one, falls through to listeningProgressItem.
            28 -> LastBookmarkContent(p1 as Composer, p2 as Int)
            else -> listeningProgressItem(p1 as Composer, p2 as Int)
        }
    }

}
