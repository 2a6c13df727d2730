/*
 * Provides a shared lazy-list item lambda that adds a vertical gap as tall as the theme's
 * verticalSpacing.
 */
package search.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.theme.ThemeAccessor
import androidx.compose.ui.Modifier as ModifierCompanion

object SearchStatesSingletons {

    /**
     * Declared once as a val, so every use shares the same lambda instance.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = ModifierCompanion.height(ThemeAccessor.dimen.spacing.verticalSpacing)
        )
    }
}
