package com.amplitude.android.engagement.ui.cardembed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.layout.onSizeChanged
import com.amplitude.android.engagement.types.CardPosition
import com.amplitude.android.engagement.ui.findRootViewForActivity
import com.amplitude.android.engagement.util.AmplitudeLifecycleOwner

/**
 * Creates an Android View hosting a Compose card embed for the given placement [tag].
 *
 * @param context The Android context.
 * @param tag The placement tag to display.
 * @param activity The host activity; when null it is looked up from [context].
 * @param onCardChanged Called with the current card height in dp and the layout
 *   position ("before", "after", "replace") whenever the card appears, changes
 *   size, or disappears.
 * @return An Android View containing the Compose card embed.
 */
fun createCardEmbedView(
    context: Context,
    tag: String,
    activity: Activity? = null,
    onCardChanged: (heightDp: Int, position: String?) -> Unit,
): View {
    val composeView = ComposeView(context).apply {
        // Dispose the composition when the view is detached or released from a pool.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
        )
        setContent {
            // Reset the card metric whenever the placement view enters or
            // leaves the composition.
            DisposableEffect(tag) {
                // Keyed on tag, so a new tag unregisters the old one before registering the new
                // one.
                CardEmbedRegistry.registerAnchoredView(tag)
                onDispose {
                    CardEmbedRegistry.unregisterAnchoredView(tag)
                    // Reports zero height with no position so the host collapses the slot once
                    // this view leaves the composition.
                    onCardChanged(0, null)
                }
            }

            // Read the registry revision so this content recomposes when it changes.
            CardEmbedRegistry.revision
            val content = CardEmbedRegistry.cachedContent(tag)

            if (content != null) {
                // Exhaustive over CardPosition; these strings are what the callback receives as
                // position.
                val position = when (content.position) {
                    CardPosition.BEFORE -> "before"
                    CardPosition.AFTER -> "after"
                    CardPosition.REPLACE -> "replace"
                }
                val density = LocalDensity.current.density
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(
                            Alignment.Top,
                            unbounded = true,
                        )
                        .onSizeChanged { size ->
                            val cardHeightDp = (size.height / density).toInt()
                            // Height is pixels divided by density, truncated: 300 px at density
                            // 2.75 gives 109 dp.
                            onCardChanged(cardHeightDp, position)
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    CardEmbedContentView(content = content)
                }
            } else {
                // No card for this placement — reset card dimensions.
                // SideEffect runs the callback after the composition is applied.
                SideEffect {
                    // Runs after every applied composition without content, so the host may
                    // receive repeated (0, null) calls and should tolerate duplicates.
                    onCardChanged(0, null)
                }
            }
        }
    }

    // Wire a lifecycle owner whose root is the host activity's root view.
    val resolvedActivity = activity ?: findActivity(context)
    // Without an activity no lifecycle owner is attached, but the view is still returned.
    if (resolvedActivity != null) {
        AmplitudeLifecycleOwner(
            findRootViewForActivity(resolvedActivity),
            resolvedActivity,
        ).attach()
    }
    return composeView
}

/**
 * Walks up the [ContextWrapper] chain looking for the host [Activity].
 * Returns null when no Activity is found.
 */
private fun findActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        // An Activity is itself a ContextWrapper, so test for it before unwrapping further.
        if (current is Activity) return current
        current = current.baseContext
    }
    // Reached when the chain ends in a non-wrapper context or a null base context.
    return null
}
