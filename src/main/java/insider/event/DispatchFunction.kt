/*
 * Packs many two-argument behaviours into one Function2 whose branch is fixed by the id given at
 * construction. Some branches only cast their arguments and return Unit, some pass a Composer and
 * Int to composable content holders, and some compare two configurations, merge lists or convert a
 * back stack destination to a saveable value. Ids 18 to 20 are step functions for folding over
 * coroutine context elements. In each of those, the first argument is the running accumulator and
 * the second is the current element.
 */
package insider.event

import androidx.compose.runtime.saveable.SaverScope
import app.player.PlayerCallbacks
import app.error.DisplayError
import com.welredor.android.config.api.model.SdkConfiguration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import navigation.BackStackDestination

/** Runs one of several two-argument lambdas, chosen by [id]. */
class DispatchFunction(val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * A cast that does not match the id throws ClassCastException, so callers must pair each id
     * with the argument types its branch expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        // Ids 0 to 4, 7, 8, 24 and 25 do no work beyond checking argument types by casting, and
        // they always return Unit.
        0 -> { p1 as Boolean; p2 as Int; Unit }
        1 -> { p1 as Boolean; p2 as Int; Unit }
        // The first cast is to a nullable type, so a null error passes, while a null callbacks
        // argument throws.
        2 -> { p1 as DisplayError?; p2 as PlayerCallbacks; Unit }
        3 -> { p1 as String; p2 as String; Unit }
        4 -> { p1 as Int; p2 as String; Unit }
        // Composable branches forward both arguments unchanged and return whatever the holder's
        // content returns.
        5 -> app.navigationbar.compose.NavigationBarSingletons.iconContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        6 -> app.navigationbar.compose.NavigationBarSingletons.labelContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        7 -> { p1 as Int; p2 as String; Unit }
        8 -> { p1 as Int; p2 as String; Unit }
        9 -> settings.about.compose.AboutScreenSingletons.headerContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        10 -> settings.about.compose.AboutScreenSingletons.titleContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        11 -> settings.about.compose.AboutScreenSingletons.bodyContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        12 -> settings.about.compose.AboutScreenSingletons.footerContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        13 -> settings.video.VideoPlaybackSettingsComposables.titleContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        14 -> settings.video.VideoPlaybackSettingsComposables.descriptionContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        // Both casts are non-null, so a null configuration throws instead of comparing unequal.
        15 -> (p1 as SdkConfiguration).M.a == (p2 as SdkConfiguration).M.a
        16 -> (p1 as SdkConfiguration).M.b == (p2 as SdkConfiguration).M.b
        // Concatenation keeps order and distinct keeps first occurrences, so [1, 2] and [2, 3]
        // give [1, 2, 3].
        17 -> ((p1 as List<Any?>) + (p2 as List<Any?>)).distinct()
        18 -> {
            // Counts thread context elements; a single element is kept as is
            val element = p2 as CoroutineContext.Element?
            if (element is ThreadContextElement<*>) {
                // A fold seeded with 0 returns the first thread element itself, a non-Int
                // accumulator then counts as 1 and gives 2, then 3, and so on. One element
                // therefore yields the element and three yield 3.
                val count = p1 as? Int ?: 1
                if (count == 0) element else count + 1
            } else {
                p1
            }
        }
        // Once a thread element is held, later elements are ignored; before that, a non-thread
        // element gives null.
        19 -> {
            // Keeps the first thread context element found
            val found = p1 as ThreadContextElement<*>?
            val element = p2 as CoroutineContext.Element?
            found ?: element as? ThreadContextElement<*>
        }
        20 -> {
            // Updates each thread context element and records its previous value
            val state = p1 as qi1.c0_2
            val element = p2 as CoroutineContext.Element?
            if (element is ThreadContextElement<*>) {
                // updateThreadContext installs the element's value on the current thread and
                // returns the previous value, which must be kept for restoring later.
                val value = element.updateThreadContext(state.a)
                val index = state.d
                // The old value and its element share one index in b and c, so both arrays need
                // room for every thread element visited.
                state.b[index] = value
                state.d = index + 1
                state.c[index] = element as ThreadContextElement<Any?>
            }
            // The same state object is returned so the fold keeps writing into it.
            state
        }
        21 -> app.settings.compose.ComposableSingletonsSettingsScreenDefaultGroup.content(p1 as androidx.compose.runtime.Composer, p2 as Int)
        22 -> app.settings.compose.ComposableSingletonsSettingsScreen.content(p1 as androidx.compose.runtime.Composer, p2 as Int)
        23 -> app.settings.compose.ComposableSingletonsTextSizeSettingScreen.content(p1 as androidx.compose.runtime.Composer, p2 as Int)
        24 -> { p1 as Int; p2 as String; Unit }
        25 -> { p1 as Int; p2 as Boolean; Unit }
        26 -> {
            // The SaverScope is only type-checked; null is accepted and it plays no part in the
            // result.
            p1 as SaverScope?
            (p2 as BackStackDestination).toSaveableValue()
        }
        27 -> ui.compose.card.AllShowCardSingletons.content(p1 as androidx.compose.runtime.Composer, p2 as Int)
        // Every id outside 0 to 28, negatives included, falls through to the final
        // secondary-content branch.
        28 -> ui.compose.card.EpisodeCardSplitLambdas.content(p1 as androidx.compose.runtime.Composer, p2 as Int)
        else -> ui.compose.card.EpisodeCardSplitLambdas.secondaryContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
    }
}
