/*
 * Renders markdown text that animates into view, keeping its progress in an AnimationCoordinator
 * taken from LocalAnimationCoordinator so that returning to the same text resumes it or shows it
 * whole. The first displayed string comes from the coordinator's completed flag or its saved
 * partial text. A LaunchedEffect then waits animationDelayMs, works out a typewriter resume index
 * and runs the animation inside coordinator.startAnimation. Each partial frame updates both the
 * local state and the coordinator, and finishAnimation runs in a finally block. The chosen string
 * is passed to MarkdownText.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.amplitude.android.engagement.ui.theme.contentSecondary
import com.amplitude.android.engagement.ui.theme.primary
import app.background.FontFamily2
import kotlinx.coroutines.delay
import androidx.compose.ui.Modifier

// CompositionLocal used to access the AnimationCoordinator from any composable
// within a form factor tree. Must be provided by the hosting views.
val LocalAnimationCoordinator: ProvidableCompositionLocal<AnimationCoordinator> =
    compositionLocalOf { error("No AnimationCoordinator provided") }

/**
 * Drop-in replacement for MarkdownText that animates text display.
 *
 * Animation state is kept by the AnimationCoordinator — if text already finished animating,
 * it shows immediately on return.
 *
 * Two-level delay model:
 * - animationDelayMs: delays THIS text's start
 * - AnimationCoordinator.startAnimation: runs the animation itself
 *
 * animationDelayMs is applied first, then the animation is handed to the coordinator.
 */
@Composable
fun AnimatedMarkdown(
    content: String,
    modifier: Modifier = Modifier,
    animationType: String? = null,
    contentKey: String? = null,
    textColor: Long = contentSecondary,
    linkTextColor: Long = primary,
    textAlign: Int = 5,
    textSize: Float = 14f,
    fontWeight: FontFamily2? = FontFamily2.Regular,
    typeface: Typeface? = null,
    lineSpacingMultiplier: Float = 1.5f,
    animationDelayMs: Long = 0,
    onLinkTap: ((String) -> Unit)? = null
) {
    // Throws from the compositionLocalOf default if no host has provided a coordinator.
    val animationCoordinator = LocalAnimationCoordinator.current

    // Progress is stored under this key, so without a contentKey two texts with identical content
    // share one entry; for example, two texts of "Hello" both use the key "Hello".
    val key = contentKey ?: content

    // Resume from partial progress if available, or fully visible if already
    // completed, or empty if fresh.
    var displayedContent by remember(key, content) {
        mutableStateOf(
            when {
                animationCoordinator.isAnimationCompleted(key) -> content
                else -> animationCoordinator.getPartialDisplay(key) ?: ""
            }
        )
    }

    val animation = remember(animationType) {
        TextAnimationFactory.createAnimation(TextAnimationType.fromString(animationType))
    }

    // Restarts, cancelling any animation still running, whenever key or content changes; the delay
    // and the animation both run on this effect's coroutine.
    LaunchedEffect(key, content) {
        // Re-checked inside the effect so that a completed key skips the delay and the animation
        // and just shows the full content.
        if (animationCoordinator.isAnimationCompleted(key)) {
            displayedContent = content
            return@LaunchedEffect
        }

        // Apply delay (internal to this text)
        if (animationDelayMs > 0) {
            delay(animationDelayMs)
        }

        // Compute how many characters are already visible so the typewriter
        // resumes rather than restarting. Non-typewriter animations start at 0.
        val resumeCount = (animation as? TypewriterAnimation)
            ?.visibleCountForSavedPrefix(content, displayedContent) ?: 0

        // Run the animation through the coordinator, always marking it finished
        animationCoordinator.startAnimation {
            // Ensures every startAnimation block ends with finishAnimation, even when the effect
            // is cancelled or animate throws.
            try {
                animation.animate(
                    content = content,
                    onPartialDisplay = { partial ->
                        displayedContent = partial
                        animationCoordinator.updatePartialDisplay(key, partial)
                    },
                    onComplete = {
                        animationCoordinator.setAnimationCompleted(key)
                    },
                    startIndex = resumeCount
                )
            } finally {
                animationCoordinator.finishAnimation()
            }
        }
    }

    // NoAnimation renders the full content directly
    val textToRender = if (animation is NoAnimation) content else displayedContent

    // For NoAnimation, textToRender is always the full content, so the empty initial state is
    // never shown.
    MarkdownText(
        content = textToRender,
        modifier = modifier,
        textColor = textColor,
        linkTextColor = linkTextColor,
        textAlign = textAlign,
        textSize = textSize,
        fontWeight = fontWeight,
        typeface = typeface,
        lineSpacingMultiplier = lineSpacingMultiplier,
        onLinkTap = onLinkTap
    )
}
