/*
 * Reports when a paywall element comes into view: the paywall's restore button and its legal
 * footer send their "viewed" analytics events through it.
 */
package app.ui.modifier

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import app.paywall4.BillingPlan

/**
 * Runs [onViewVisible] each time the element turns visible (attached, with a height in the window)
 * on the paywall tab of [paywallType].
 */
fun Modifier.onViewVisible(paywallType: BillingPlan, onViewVisible: () -> Unit): Modifier = composed {
    val isVisible = remember { mutableStateOf(false) }
    LaunchedEffect(isVisible.value) {
        if (isVisible.value) onViewVisible()
    }
    onGloballyPositioned(
        remember(paywallType) {
            { coordinates -> isVisible.value = coordinates.isAttached && coordinates.boundsInWindow().height > 0f }
        },
    )
}
