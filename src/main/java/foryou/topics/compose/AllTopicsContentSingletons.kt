/*
 * Holds one lazy-list item lambda that draws a vertical gap. The gap's height is the theme's list
 * item spacing.
 */
package foryou.topics.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.theme.ThemeAccessor
import androidx.compose.ui.Modifier as ModifierCompanion

object AllTopicsContentSingletons {

    /**
     * As an object property, this lambda is built once, so every caller shares the same instance.
     */
    val allTopicsContentLambda: @Composable (LazyItemScope.() -> Unit) =
        { drawItem() }

}

@Composable
fun LazyItemScope.drawItem() {
    Spacer(
        modifier = ModifierCompanion
            .height(ThemeAccessor.dimen.list.itemSpacing())
    )
}
