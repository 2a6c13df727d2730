/*
 * Dispatches a one-argument callback by the integer kind fixed at construction. Each call casts
 * its argument to the type that kind expects, then changes it (navigation options, semantics
 * scopes, lazy list contents), builds a value from it, or tests it. If the argument has the wrong
 * type for its kind, the cast throws ClassCastException. Kind 0 passes a kind 1 instance to
 * popUpTo to configure the pop.
 */
package app.main

import android.content.Context
import androidx.media3.ui.SubtitleView
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.collection.ContentfulCollectionItem
import app.config7.TealiumBuilder
import app.content.WeeklyScreenComposables
import androidx.compose.foundation.lazy.LazyListScope
import app.logging4.SubscriberRegistry
import app.network5.RetryInterceptor
import app.scrollstate.ForYouDownloadsUiState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.activity.EventActivity
import event.pip.EventUiState
import graphics.DrawScope
import okhttp3.Interceptor
import solvetia.lambdas.SolvetiaOnboardingEvent
import solvetia.lambdas.SolvetiaOnboardingLoading
import solvetia.lambdas.SolvetiaOnboardingUiState
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsScope

/**
 * Single-argument lambdas shared by several screens; [kind] selects the body.
 */
class ActionLambda(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        // Pops back to the home destination, avoids stacking a second copy of the top destination,
        // and restores saved state; kind 1 configures the pop itself.
        0 -> (p0 as NavOptionsBuilder).apply {
            popUpTo(R.id.navigationHome, ActionLambda(1) as PopUpToBuilder.() -> Unit)
            launchSingleTop = true
            restoreState = true
        }.let { Unit }
        1 -> (p0 as PopUpToBuilder).apply {
            // Keeps the home destination on the back stack and saves the state of the destinations
            // popped above it.
            inclusive = false
            saveState = true
        }.let { Unit }
        2 -> {
            SemanticsHelper2.applyDefaults(p0 as SemanticsScope)
            Unit
        }
        3 -> {
            SemanticsHelper.applyCleared(p0 as SemanticsScope)
            Unit
        }
        4 -> {
            // Only casts, so this kind leaves the draw scope untouched but still rejects an
            // argument of the wrong type.
            p0 as DrawScope
            Unit
        }
        5 -> {
            p0 as SolvetiaOnboardingEvent
            Unit
        }
        6 -> {
            p0 as SolvetiaOnboardingUiState
            // Any incoming state maps to SolvetiaOnboardingLoading.
            SolvetiaOnboardingLoading
        }
        7, 8, 9 -> {
            p0 as ContentfulCollectionItem
            Unit
        }
        10 -> {
            p0 as ContentfulCollectionItem
            Unit
        }
        11 -> {
            SemanticsHelper2.applyDefaults(p0 as SemanticsScope)
            Unit
        }
        // Applies the defaults first, then sets the integer value to 0 on the same scope.
        12 -> (p0 as SemanticsScope).apply {
            SemanticsHelper2.applyDefaults(this)
            SemanticsHelper.setIntValue(this, 0)
        }.let { Unit }
        13 -> {
            SemanticsHelper2.applyDefaults(p0 as SemanticsScope)
            Unit
        }
        14 -> {
            p0 as SemanticsScope
            Unit
        }
        15, 16, 17, 18 -> {
            SemanticsHelper2.applyDefaults(p0 as SemanticsScope)
            Unit
        }
        // Adds a sticky header and then two items, in that order, so the header comes first in the
        // list.
        19 -> (p0 as LazyListScope).apply {
            LazyListScope.addStickyHeader(this, WeeklyScreenComposables.StickyHeaderLambda, 3)
            LazyListScope.addItem(this, null, WeeklyScreenComposables.EditionCoverPortraitLoadingLambda, 3)
            LazyListScope.addItem(this, null, WeeklyScreenComposables.ArticlesShimmerLambda, 3)
        }.let { Unit }
        20 -> {
            // Returns the view itself rather than Unit, ignoring font sizes and styles embedded in
            // subtitle tracks so the view's own styling is used.
            SubtitleView(p0 as Context).apply {
                setApplyEmbeddedFontSizes(false)
                setApplyEmbeddedStyles(false)
            }
        }
        21 -> {
            p0 as TealiumBuilder
            SubscriberRegistry.logger.log("Tealium agent initialized: main")
            Unit
        }
        // Returns a Boolean that is true only when the interceptor is a RetryInterceptor.
        22 -> (p0 as Interceptor) is RetryInterceptor
        23 -> {
            SemanticsHelper.setIntValue(p0 as SemanticsScope, 0)
            Unit
        }
        // Kinds 24 and 25 differ only in the third argument, true versus false; each returns what
        // copyDefault builds from the given state.
        24 -> ForYouDownloadsUiState.copyDefault(
            p0 as ForYouDownloadsUiState, null, true, null, null, false, null, false, null, 4093
        )
        25 -> ForYouDownloadsUiState.copyDefault(
            p0 as ForYouDownloadsUiState, null, false, null, null, false, null, false, null, 4093
        )
        26 -> ForYouDownloadsUiState.copyDefault(
            p0 as ForYouDownloadsUiState, null, false, null, null, false, null, false, null, 3967
        )
        // Differs from kind 25 by passing true in the sixth position and a different final number.
        27 -> ForYouDownloadsUiState.copyDefault(
            p0 as ForYouDownloadsUiState, null, false, null, null, true, null, false, null, 4047
        )
        // Makes the same call as kind 26.
        28 -> ForYouDownloadsUiState.copyDefault(
            p0 as ForYouDownloadsUiState, null, false, null, null, false, null, false, null, 3967
        )
        else -> {
            // Any kind not matched above, including negative values, returns the eventId of the
            // EventUiState argument.
            val i = EventActivity.stable
            (p0 as EventUiState).eventId
        }
    }
}
