/*
 * One Function1 class carries many small behaviours: each instance keeps an integer id fixed at
 * construction, and every call casts its argument to the type that branch expects and returns that
 * branch's result. Branches fall into groups: semantics receivers forwarded to external calls or
 * just type-checked, key builders for column items and section headers, section filtering and
 * mapping, factory and serializer creation, a sleep, a rounding step, and fixed ScreenState
 * results. A wrong argument type for the chosen id throws from the cast. Any id not listed,
 * including negatives, reaches the ErrorState branch.
 */
package app.audio.teaser

import action.UiAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewmodel.CreationExtras
import feed.FeedEntry
import format.formatLabel
import grid.ColumnItem
import header.SectionHeaderUiModel
import kotlinx.serialization.KSerializer
import section.ItemStatus
import section.Section
import section.SectionType
import selection.Selection
import state.ContentState
import state.ErrorState
import state.IdleState
import state.LoadingState
import state.ScreenState
import tv.WrapperSerializer
import viewmodel.ViewModelFactory
import semantics.b0_2
import semantics.c0_2

/**
 * Shared function object whose behaviour is selected by [id].
 */
class SwitchLambda(@JvmField val id: Int) : Function1<Any?, Any?> {
    /**
     * Needed for the function-type cast in branch 8, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (id) {
            // Branches that only cast and return Unit still throw on an argument of the wrong
            // type, so they act as type checks and nothing more.
            0 -> {
                o as SemanticsPropertyReceiver
                return Unit
            }
            1 -> {
                val receiver = o as SemanticsPropertyReceiver
                c0_2.a(receiver)
                return Unit
            }
            2 -> {
                val receiver = o as SemanticsPropertyReceiver
                b0_2.c(receiver)
                return Unit
            }
            3 -> {
                val receiver = o as SemanticsPropertyReceiver
                c0_2.a(receiver)
                return Unit
            }
            4 -> {
                val receiver = o as SemanticsPropertyReceiver
                c0_2.a(receiver)
                return Unit
            }
            5 -> {
                o as SemanticsPropertyReceiver
                return Unit
            }
            6 -> {
                // Example: ids "ab" and "c" give "2:ab" and "1:c", joined as "2:ab1:c", while ids
                // "a" and "bc" give "1:a2:bc".
                val item = o as ColumnItem
                // Length-prefixed so that joined ids stay unambiguous
                return "${item.id.length}:${item.id}"
            }
            7 -> {
                o as SemanticsPropertyReceiver
                return Unit
            }
            8 -> {
                val columnItems = o as List<*>
                // Reuses branch 6 through a new instance; an empty list yields "", and any element
                // that is not a ColumnItem fails the inner cast.
                return columnItems.joinToString("", transform = SwitchLambda(6) as (Any?) -> CharSequence)
            }
            9 -> {
                o as Boolean
                return Unit
            }
            10 -> {
                val section = o as Section
                // True only for SHOW sections with at least one UPCOMING item; an empty item list
                // gives false.
                return section.type == SectionType.SHOW &&
                    section.items.any { it.status == ItemStatus.UPCOMING }
            }
            11 -> {
                val section = o as Section
                // Takes the first upcoming item with a non-blank title, else the header's upcoming
                // title is ""; a null title or description also becomes "", while a null label
                // stays null instead of being formatted.
                val upcoming =
                    section.items.firstOrNull { it.status == ItemStatus.UPCOMING && !it.title.isBlank() }
                return SectionHeaderUiModel(
                    section.id,
                    section.title ?: "",
                    section.description ?: "",
                    upcoming?.title ?: "",
                    section.label?.let { formatLabel(it) },
                )
            }
            12 -> {
                val model = o as SectionHeaderUiModel
                return model.id
            }
            13 -> {
                o as String
                return Unit
            }
            14 -> {
                o as FeedEntry
                return Unit
            }
            15 -> {
                o as Boolean
                return Unit
            }
            16 -> {
                val pair = o as Pair<*, *>
                // A null or non-String first element fails the cast; the second element is
                // ignored.
                return pair.first as String
            }
            17 -> {
                o as CreationExtras
                return ViewModelFactory.Model()
            }
            18 -> {
                val argSerializers = o as List<*>
                // first() throws NoSuchElementException on an empty list; only the first
                // serializer is wrapped and any others are ignored.
                return WrapperSerializer(argSerializers.first() as KSerializer<*>)
            }
            19 -> {
                // Blocks the calling thread for the given number of milliseconds; Thread.sleep
                // throws IllegalArgumentException for a negative value.
                Thread.sleep(o as Long)
                return Unit
            }
            20 -> {
                o as String
                return Unit
            }
            21 -> {
                // Maps a fraction to 0 or 1 with 0.5 rounding up: 0.49f gives 0 and 0.5f gives 1;
                // NaN fails the comparison and gives 0.
                return if ((o as Float) >= 0.5f) 1 else 0
            }
            22 -> {
                val receiver = o as SemanticsPropertyReceiver
                c0_2.a(receiver)
                return Unit
            }
            23 -> {
                o as String
                return Unit
            }
            24 -> {
                o as UiAction
                return Unit
            }
            25 -> {
                // The nullable cast lets null through, and the safe call then returns null.
                val selection = o as Selection?
                return selection?.value
            }
            26 -> {
                // Branches 26 to 28 and the else branch ignore the incoming state and return a
                // fixed one, though the cast still requires a ScreenState.
                o as ScreenState
                return IdleState
            }
            27 -> {
                o as ScreenState
                return LoadingState
            }
            28 -> {
                o as ScreenState
                return ContentState
            }
            else -> {
                // Reached by every id outside 0 to 28.
                o as ScreenState
                return ErrorState
            }
        }
    }
}
