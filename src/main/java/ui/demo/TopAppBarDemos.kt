/*
 * Top app bar composable for demo screens, with a back button that invokes onBack and a title.
 */
package ui.demo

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

/**
 * TopAppBar is experimental in Material3, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DemoTopAppBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the container and the title text take theme colors; the navigation icon keeps the
    // TopAppBar default color.
    TopAppBar(
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips in right-to-left layouts, and the description
                // labels it for screen readers.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        title = {
            Text(text = title, color = AppTheme.colors.topBar.content)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colors.topBar.container
        )
    )
}
