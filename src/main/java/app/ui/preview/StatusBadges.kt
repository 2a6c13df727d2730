/*
 * The three tints of the status badges (download state and the like): each draws its content
 * with the theme's accent, primary or secondary content colour.
 */
package app.ui.preview

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.theme.AppTheme

object StatusBadges {
    @Composable
    fun Accent(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.icon.active, content = content)
    }

    @Composable
    fun Primary(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.icon.primary, content = content)
    }

    @Composable
    fun Secondary(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.content.secondary, content = content)
    }
}
