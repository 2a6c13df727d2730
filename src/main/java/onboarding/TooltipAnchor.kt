package onboarding

import android.content.Context
import androidx.compose.ui.Modifier

/**
 * Marks a control as the anchor named [key] for the in-app guides of the engagement SDK, which
 * places its tooltips next to such anchors. That SDK runs as the stand-in of stubs/, which shows
 * no guide, so there is nothing to register and the modifier adds nothing to the node.
 */
@Suppress("UNUSED_PARAMETER")
fun Modifier.tooltipAnchor(context: Context, key: String): Modifier = this
