package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import com.amplitude.android.engagement.ui.theme.contentSecondary
import com.amplitude.android.engagement.ui.theme.primary
import font.BannerStyle
import kotlinx.coroutines.delay
import androidx.compose.ui.Modifier

val LocalAnimationCoordinator = compositionLocalOf { AnimationCoordinator() }

/**
 * A Composable for rendering markdown with text animations.
 */
@Composable
fun AnimatedMarkdown(
    content: String,
    modifier: Modifier? = Modifier,
    animationType: String? = null,
    contentKey: String? = null,
    textColor: Long = contentSecondary,
    linkTextColor: Long = primary,
    textAlign: TextAlign = TextAlign.Start,
    textSize: Float = 14f,
    fontWeight: BannerStyle? = BannerStyle.Default,
    typeface: Typeface? = null,
    lineSpacingMultiplier: Float = 1.5f,
    animationDelayMs: Long = 0L,
    onLinkTap: ((String) -> Unit)? = null
) {
    // Key to uniquely identify this text
    val key = contentKey ?: content
    // Without contentKey, identical texts share one completion and progress entry in the
    // coordinator.
    val coordinator = LocalAnimationCoordinator.current

    // Text currently shown
    val displayedContent = remember(key, content) {
        mutableStateOf(
            if (coordinator.isAnimationCompleted(key)) {
                content
            } else {
                // Start from the prefix the coordinator saved for this key, if any
                coordinator.getPartialDisplay(key) ?: ""
            }
        )
    }

    // Get the animation implementation based on animation type
    val animation = remember(animationType) {
        // Keyed only on animationType, so the same instance animates new content.
        TextAnimationFactory.createAnimation(TextAnimationType.fromString(animationType))
    }

    // Starts animation or resumes it if already started
    // LaunchedEffect will re-run if either key or content changes
    LaunchedEffect(key, content) {
        // If animation already completed for this key, show full content immediately
        if (coordinator.isAnimationCompleted(key)) {
            // displayedContent may still hold a partial prefix from an earlier run.
            displayedContent.value = content
            return@LaunchedEffect
        }

        // Add an optional delay before starting the animation
        if (animationDelayMs > 0L) {
            // The delay runs before startAnimation, so a cancellation here skips the animation
            // entirely.
            delay(animationDelayMs)
        }

        // How many characters of the saved prefix are already visible, so the
        // typewriter does not type them again
        val initialVisibleCount = if (animation is TypewriterAnimation) {
            // Only the typewriter can resume from a saved prefix; other animations start at zero.
            animation.visibleCountForSavedPrefix(content, displayedContent.value)
        } else {
            0
        }

        coordinator.startAnimation {
            try {
                // Every intermediate value is also saved in the AnimationCoordinator
                animation.animate(
                    content,
                    { animatedText ->
                        displayedContent.value = animatedText
                        // Saving each step lets a recreated instance with the same key start from
                        // this prefix in its initial state instead of from empty.
                        coordinator.setPartialDisplay(key, animatedText)
                    },
                    { coordinator.setAnimationCompleted(key) },
                    initialVisibleCount
                )
            } finally {
                // Runs in finally so the coordinator is released even when the effect is cancelled
                // because key or content changed or the text left composition.
                coordinator.finishAnimation()
            }
        }
    }

    // NoAnimation shows the full content directly
    val textToRender = if (animation is NoAnimation) content else displayedContent.value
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
        onLinkTap = onLinkTap,
    )
}
