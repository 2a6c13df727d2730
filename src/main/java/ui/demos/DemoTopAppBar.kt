/*
 * Builds a Material 3 top app bar that shows a title and a back-arrow button, with its colors
 * taken from the app theme's base palette.
 */
package ui.demos

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

/** A top app bar for demo screens with a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DemoTopAppBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title uses the theme's base text color and the bar uses the base background. Tapping the
    // arrow calls onBack directly, and the icon carries no content description.
    TopAppBar(
        modifier = modifier,
        title = { Text(title, color = AppTheme.colors.base.text) },
        navigationIcon = {
            IconButton(onClick = onBack, content = {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            })
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.base.background),
    )
}
