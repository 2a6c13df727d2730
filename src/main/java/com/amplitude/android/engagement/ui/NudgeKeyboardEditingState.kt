/*
 * Supplies a nudge editing state through composition and, while that state is active, shows
 * content in a fullscreen box that stays inside the system-bar insets and above the keyboard. The
 * box tracks keyboard visibility. Once the keyboard has appeared and then hidden, it clears focus
 * and tells the editing state to dismiss.
 */
package com.amplitude.android.engagement.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Readers with no provider above them get a fresh default state; being static, replacing the
 * provided value recomposes the entire subtree below it.
 */
val LocalNudgeEditingState = staticCompositionLocalOf { NudgeEditingState() }

/**
 * Wraps content in a fullscreen container while the nudge editing state is active.
 */
@Composable
fun KeyboardAwareNudgeContent(
    content: @Composable () -> Unit,
) {
    val editingState = LocalNudgeEditingState.current
    if (editingState.isActive) {
        KeyboardEditingFullscreenBox { content() }
    } else {
        content()
    }
}

@Composable
fun KeyboardEditingFullscreenBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current
    val rawPaddingValues = rememberSystemBarInsets()
    val keyboardOverlapBottomPx = rememberKeyboardOverlapBottomPx()
    // The inset values are in pixels and are converted to Dp with the current screen density.
    val leftDp = with(density) { rawPaddingValues.value.left.toDp() }
    val topDp = with(density) { rawPaddingValues.value.top.toDp() }
    val rightDp = with(density) { rawPaddingValues.value.right.toDp() }
    val bottomDp = with(density) { rawPaddingValues.value.bottom.toDp() }
    val keyboardBottomDp = with(density) { keyboardOverlapBottomPx.value.toDp() }
    val keyboardVisible = rememberIsKeyboardVisible()
    val editingState = LocalNudgeEditingState.current
    val focusManager = LocalFocusManager.current
    // Remembered across recompositions so that an initially hidden keyboard does not dismiss; only
    // a visible-then-hidden sequence reaches the dismiss branch.
    var wasKeyboardVisible by remember { mutableStateOf(false) }

    // Dismiss once the keyboard has been shown and is hidden again.
    LaunchedEffect(keyboardVisible) {
        if (keyboardVisible) {
            wasKeyboardVisible = true
        } else if (wasKeyboardVisible) {
            focusManager.clearFocus()
            editingState.onDismiss()
        }
    }

    // The bottom padding takes the larger of the bar inset and the keyboard overlap, so they never
    // stack: a 48dp bar with a 300dp keyboard gives 300dp.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = leftDp,
                top = topDp,
                end = rightDp,
                bottom = maxOf(bottomDp, keyboardBottomDp),
            ),
    ) {
        content()
    }
}
