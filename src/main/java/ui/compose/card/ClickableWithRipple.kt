package ui.compose.card

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier

/**
 * Makes the element one click target with the ripple indication, as the video teaser card asks
 * (Modifier.clickableWithRipple(onClick)). Written from that caller; its twin
 * (ui/compose/card/VideoCards.kt) clicks the same card with a ripple.
 */
fun Modifier.clickableWithRipple(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = ripple(), onClick = onClick)
