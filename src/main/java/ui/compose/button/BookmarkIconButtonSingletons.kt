/*
 * Provides one composable lambda that shows BookmarkIconButton on the theme's primary background,
 * with a remembered flag that starts unbookmarked.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppTheme

internal object BookmarkIconButtonSingletons {
    val bookmarkIconButton =
        @Composable {
            Box(Modifier.background(AppTheme.colors.background.primary, RectangleShape)) {
                // Each click flips this flag, and remember keeps its value across recompositions,
                // so the icon toggles on every tap.
                val state = remember { mutableStateOf(false) }
                BookmarkIconButton(
                    isBookmarked = state.value,
                    onClick = remember { { state.value = !state.value } },
                )
            }
        }
}
