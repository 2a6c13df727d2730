/*
 * A carousel item that renders whatever ad its NexdAdController currently holds, attaching content
 * through NexdAdManager when it enters composition.
 */
package app.ads2

import adloader.AdLoader
import adrequest.AdRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.home.AdScope
import palette.Color2

class NexdNative(
    val adId: String,
    val formatId: String,
    val adRequest: AdRequest,
    val adLoader: AdLoader,
    maxHeight: Dp?,
    onClick: AdScope,
    val scope: AdScope,
) : CarouselCollectionItems {
    val loader = NexdAdController(maxHeight = maxHeight, color = Color2.defaultColor, onClick = onClick)
    var ready = false

    @Composable
    override fun Render() {
        val context = LocalContext.current.applicationContext
        // Keyed on Unit, so the attach runs once per entry into composition and not on each
        // recomposition.
        LaunchedEffect(Unit, block = NexdAdManager.attachContentFunc(this, context))
        // Nothing is drawn until the controller's state holds an item.
        loader.state.value?.Render()
    }

    override fun setVisiblePercentage(visiblePercentage: Int) {
        // An impression is reported on every visibility call, even while no ad is loaded.
        loader.reportImpression()
        loader.state.value?.setVisiblePercentage(visiblePercentage)
    }
}
