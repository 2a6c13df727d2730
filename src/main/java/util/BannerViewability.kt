/*
 * Reports which fraction (0 to 1) of a banner lies inside the screen, each time its place changes:
 * the screen is the viewport.
 */
package util

import android.content.res.Configuration
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.liskov.htmltext.onVisibilityChange

fun Modifier.bannerViewability(density: Density, configuration: Configuration, onViewabilityChanged: (Float) -> Unit): Modifier =
    onVisibilityChange(density, configuration, configuration.screenWidthDp.dp, configuration.screenHeightDp.dp, onViewabilityChanged)
