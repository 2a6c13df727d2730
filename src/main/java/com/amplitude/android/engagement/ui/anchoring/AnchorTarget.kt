/*
 * Lets Compose content be marked with a string id and finds the on-screen bounds of any element
 * carrying a given id. AmplitudeView and Modifier.amplitudeView attach the id as a semantics
 * property and a tap interceptor, register the tag with CardEmbedRegistry and
 * AnchorActionRegistry, and notify the engagement instance whenever the element's layout moves.
 * Activity.findViewsWithSelector runs on the main thread and tries sources in order: Flutter
 * element bounds, then native views with Compose semantics trees, then a tag lookup on the decor
 * view. A native view matches by tag or content description, while a semantics node matches only
 * by the attached id. Every match is returned as a Rect converted to dp.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.amplitude.android.engagement.ui.anchoring

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.semantics
import androidx.core.view.children
import com.amplitude.android.engagement.AmplitudeEngagement
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.CardPosition
import com.amplitude.android.engagement.ui.cardembed.CardEmbedContentView
import com.amplitude.android.engagement.ui.cardembed.CardEmbedRegistry
import com.amplitude.android.engagement.util.withDensity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Compared by exact runtime class name, so only views whose class is exactly this one have their
 * semantics tree searched.
 */
private const val ANDROID_COMPOSE_VIEW_CLASS_NAME = "androidx.compose.ui.platform.AndroidComposeView"

/**
 * Marks a view with an amplitude ID for anchoring.
 *
 * @param engagement The [AmplitudeEngagement] instance notified when this view's layout changes.
 * @param tag The amplitude ID for this view (e.g. "increment_button").
 * @param modifier The modifier to apply to this view.
 * @param onTrigger Optional callback registered for this tag in [AnchorActionRegistry].
 * @param content The content to be anchored.
 */
@Composable
fun AmplitudeView(
    engagement: AmplitudeEngagement,
    tag: String,
    modifier: Modifier = Modifier,
    onTrigger: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Reading the revision makes this composable observe registry updates.
    CardEmbedRegistry.revision
    // When the registry has nothing cached for this tag, none of the position checks below match
    // and the content renders alone inside its tagged Box.
    val cachedNudge = CardEmbedRegistry.cachedContent(tag)

    // The counter is bumped on every registration and every dispose, so a delayed unregister runs
    // only if nothing else bumped it in the meantime. For example, registration sets it to 1 and
    // dispose sets it to 2 and posts a check. If the effect runs again within 150 ms, the counter
    // becomes 3, the check sees 2 != 3 and skips the unregister.
    val unregisterGeneration = remember { AtomicInteger(0) }
    val registeredTag = remember { AtomicReference<String?>(null) }
    // Bound to the main looper, so the delayed unregister check always runs on the main thread.
    val handler = remember { Handler(Looper.getMainLooper()) }
    DisposableEffect(tag) {
        onTrigger?.let { AnchorActionRegistry.register(tag, it) }
        unregisterGeneration.incrementAndGet()
        registeredTag.set(tag)
        CardEmbedRegistry.registerAnchoredView(tag)
        // The trigger action is removed at once, while unregistering the anchored view waits 150
        // ms so that a quick re-registration can cancel it.
        onDispose {
            AnchorActionRegistry.remove(tag)
            val generation = unregisterGeneration.incrementAndGet()
            handler.postDelayed(
                {
                    if (generation == unregisterGeneration.get() || registeredTag.get() != tag) {
                        CardEmbedRegistry.unregisterAnchoredView(tag)
                    }
                },
                150L,
            )
        }
    }

    Column(modifier = modifier) {
        // Only one position case can apply to a cached nudge, so at most one card is shown around
        // the content.
        if (cachedNudge?.position == CardPosition.BEFORE) {
            CardEmbedContentView(content = cachedNudge)
        }

        // In REPLACE mode the caller's content is not composed at all. An empty Box still carries
        // the tag so the spot can be found. Its tap handler is off, so taps on the card are not
        // reported as element taps.
        if (cachedNudge?.position == CardPosition.REPLACE) {
            CardEmbedContentView(content = cachedNudge)
            Box(modifier = Modifier.amplitudeViewSemantics(engagement, tag, onTrigger, includeTapHandler = false))
        } else {
            Box(modifier = Modifier.amplitudeViewSemantics(engagement, tag, onTrigger)) {
                content()
            }
        }

        if (cachedNudge?.position == CardPosition.AFTER) {
            CardEmbedContentView(content = cachedNudge)
        }
    }
}

/**
 * Anchors an element relative to an amplitude ID within a component.
 * This is a generic version of AmplitudeView that works on ANY modifier chain.
 *
 * @param engagement The [AmplitudeEngagement] instance notified when this element's layout changes.
 * @param tag The amplitude ID for this view.
 * @param onTrigger Optional callback registered for this tag in [AnchorActionRegistry].
 */
@Stable
fun Modifier.amplitudeView(
    engagement: AmplitudeEngagement,
    tag: String?,
    onTrigger: (() -> Unit)? = null,
): Modifier = amplitudeViewSemantics(engagement, tag, onTrigger)

/**
 * Wrapped in composed so each use site gets its own DisposableEffect and pointer-input state.
 */
@Stable
private fun Modifier.amplitudeViewSemantics(
    engagement: AmplitudeEngagement,
    tag: String?,
    onTrigger: (() -> Unit)? = null,
    includeTapHandler: Boolean = true,
): Modifier = composed {
    // Register the trigger callback while this modifier is in composition.
    if (tag != null && onTrigger != null) {
        // Keyed by tag: a new tag removes the old action before registering the new one.
        DisposableEffect(tag) {
            AnchorActionRegistry.register(tag, onTrigger)
            onDispose { AnchorActionRegistry.remove(tag) }
        }
    }

    val semanticsModifier = semantics {
        // With a null tag no property is set, so the node can never match a selector.
        tag?.let { this.amplitudeViewTagProperty = it }
    }.onGloballyPositioned {
        // Runs on every global position change of the element, so hierarchy and pin-nudge updates
        // follow scrolling and relayout.
        engagement.publishViewHierarchyMutation()
        engagement.repositionPinNudges()
    }

    // Intercept taps using Initial pass so we catch events even if children consume them
    val tapModifier = if (includeTapHandler && tag != null) {
        // Keyed by tag, so the gesture loop restarts with the new tag when it changes.
        Modifier.pointerInput(tag) {
            awaitEachGesture {
                // The Initial pass sees events before children do, and nothing is consumed, so the
                // children's own click handling still works.
                awaitFirstDown(pass = PointerEventPass.Initial) // Wait for any down, but don't consume
                while (true) {
                    val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                    // Reports at the first pointer lift of the gesture, whatever distance the
                    // finger moved. A gesture that never produces an up change reports nothing.
                    if (event.changes.any { it.changedToUp() }) {
                        // If no callback is installed the tap is silently ignored.
                        AmplitudeEngagementImpl.elementTapDetector.elementTapCallback?.invoke(tag)
                        break
                    }
                }
            }
        }
    } else {
        Modifier
    }

    semanticsModifier.then(tapModifier)
}

private val AmplitudeViewTagKey = SemanticsPropertyKey<String>("AmplitudeViewTagKey")

/**
 * Delegating to the key lets semantics { } blocks assign the id like a plain property.
 */
var SemanticsPropertyReceiver.amplitudeViewTagProperty by AmplitudeViewTagKey

/**
 * Comparison uses equals, so a tag or description object that is not an equal String does not
 * match.
 */
private fun evaluateMatch(view: View, selector: String): Boolean {
    // Check for direct selector match
    if (view.tag != null && view.tag == selector) return true
    if (view.contentDescription != null && view.contentDescription == selector) return true
    return false
}

private val SemanticsNode.amplitudeId: String?
    get() {
        return config.getOrNull(AmplitudeViewTagKey)
    }

/**
 * Semantics nodes match only through the attached amplitude id. Their content descriptions are not
 * checked.
 */
private fun evaluateMatch(entry: SemanticsNode, selector: String): Boolean {
    // Check for direct selector match
    if (entry.amplitudeId != null && entry.amplitudeId == selector) return true

    return false
}

/**
 * Finds all semantics nodes that match the given selector and are visible on the screen.
 */
private fun findViewsWithSelector(
    entry: SemanticsNode,
    ctx: Context,
    screenBounds: Rect,
    selector: String,
): List<Rect> {
    // Children are searched before the node itself, so descendant matches come first in the list.
    val results = mutableListOf<Rect>()

    // Check children first in case they are ID wrappers
    entry.children.forEach { child ->
        results.addAll(
            findViewsWithSelector(
                entry = child,
                ctx = ctx,
                screenBounds = screenBounds,
                selector = selector,
            )
        )
    }
    if (evaluateMatch(entry, selector)) {
        // Pixel bounds from window position and size. For example, position (10.6, 20.2) with size
        // 100x50 truncates to Rect(10, 20, 110, 70).
        val rect = Rect(
            entry.positionInWindow.x.toInt(),
            entry.positionInWindow.y.toInt(),
            entry.positionInWindow.x.toInt() + entry.size.width,
            entry.positionInWindow.y.toInt() + entry.size.height,
        )
        if (Rect.intersects(rect, screenBounds)) {
            // The intersection test runs in pixels; the rect is converted to dp only after it
            // passes.
            results.add(ctx.withDensity { rect.toDp() })
        }
    }
    return results
}

/**
 * Switches to Main because views and semantics trees must be read on the UI thread.
 */
suspend fun Activity.findViewsWithSelector(selector: String): List<Rect> = withContext(Dispatchers.Main) {
    // First try Flutter element bounds if active
    if (FlutterElementStore.isActive) {
        // A Flutter hit returns a single rect and skips the native search. A miss falls through to
        // the view tree.
        FlutterElementStore.find(selector)?.let { rect ->
            return@withContext listOf(rect)
        }
    }

    // Fallback to native view hierarchy
    val grandParent = findViewById<ViewGroup>(android.R.id.content)

    val rootBounds = Rect()
    // These bounds act as the clip for every view and semantics node checked below.
    grandParent.getGlobalVisibleRect(rootBounds)

    // Traverse the view tree, including Compose semantics
    val results = findViewsWithSelector(
        parent = grandParent,
        ctx = this@findViewsWithSelector.applicationContext,
        screenBounds = rootBounds,
        selector = selector,
    )

    // Fallback Strategy: Legacy/Standard HierarchyViewer lookup
    if (results.isEmpty()) {
        // Fallback for tag-based views
        val foundView = window.decorView.findViewWithTag<View>(selector)
        // Used only when the tree walk found nothing. It searches from the decor view, so it can
        // reach views outside the content frame, and the found view itself must be VISIBLE.
        if (foundView != null && foundView.visibility == View.VISIBLE) {
            val viewRect = Rect()
            if (foundView.getGlobalVisibleRect(viewRect)) {
                return@withContext listOf(withDensity { viewRect.toDp() })
            }
        }
    }

    results
}

/**
 * Recursively traverses views and Compose nodes to find targets by selector.
 */
private fun findViewsWithSelector(
    parent: View,
    ctx: Context,
    screenBounds: Rect,
    selector: String,
): List<Rect> {
    val results = mutableListOf<Rect>()

    val viewRect = Rect()
    // A view with no visible area is pruned together with its whole subtree, including any Compose
    // content inside it.
    if (!parent.getGlobalVisibleRect(viewRect)) return results

    if (!Rect.intersects(viewRect, screenBounds)) return results

    if (evaluateMatch(parent, selector)) {
        // Native views are added before their children, in pre-order, unlike the semantics walk,
        // which adds children first.
        results.add(parent.withDensity { viewRect.toDp() })
    }

    // Traverse children
    if (parent is ViewGroup) {
        parent.children.forEach { child ->
            if (child.isShown) {
                results.addAll(
                    findViewsWithSelector(
                        parent = child,
                        ctx = ctx,
                        screenBounds = screenBounds,
                        selector = selector,
                    )
                )
            }
        }
    }

    // Compose integration: Hook into native semantics tree
    if (parent::class.java.name == ANDROID_COMPOSE_VIEW_CLASS_NAME) {
        AmplitudeEngagementImpl.logger.debug("Entering Compose view hierarchy for ${parent.javaClass.simpleName}")
        try {
            // Reads the semantics owner by reflection. A missing field or failed cast lands in the
            // catch below.
            val semanticsOwnerField = AndroidComposeView::class.java.getDeclaredField("semanticsOwner")
            semanticsOwnerField.isAccessible = true
            val semanticsOwner = semanticsOwnerField.get(parent) as SemanticsOwner

            val rootEntry = semanticsOwner.rootSemanticsNode
            results.addAll(findViewsWithSelector(
                entry = rootEntry,
                ctx = ctx,
                screenBounds = screenBounds,
                selector = selector
            ))
        } catch (e: Exception) {
            // On failure only this view's Compose matches are lost; native matches already
            // collected are still returned.
            AmplitudeEngagementImpl.logger.error("Error finding target component in Compose layout $e", e)
        }
    }

    return results
}
