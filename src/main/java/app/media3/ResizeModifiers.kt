package app.media3

import androidx.compose.foundation.layout.j4
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import app.density.Density
import app.liskov.htmltext.LayoutLambda
import geometry.SizeState
import layout.ContentScale
import layout.LayoutModifiers
import androidx.compose.ui.Modifier

/**
 * The result always fills the available size. A layout step that sizes the content by contentScale
 * is added only when sizeState is non-null.
 */
@Composable
fun Modifier.resizeWithContentScale(
    contentScale: ContentScale,
    sizeState: SizeState?,
    density: Density = LocalDensity.current,
): Modifier {
    val base = Modifier
    val fillModifier = j4.h(j4.fillMaxSize(base, 1.0f), null, 3)
    var resizeModifier: Modifier? = null
    if (sizeState != null) {
        val packedSize = sizeState.packedValue
        // Remembered on density, size and scale, so the measure lambda is rebuilt only when one of
        // them changes.
        val measure = remember(density, packedSize, contentScale) {
            LayoutLambda(density, contentScale, packedSize, 1)
        }
        resizeModifier = LayoutModifiers.layout(base, measure)
    }
    // base adds nothing, so a null sizeState leaves only the fill modifier.
    return this.then(fillModifier.then(resizeModifier ?: base))
}
