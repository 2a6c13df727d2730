/*
 * Draws the promo screen in Compose: a full-size column with a back-arrow top bar above content
 * whose layout depends on window width. The public composable binds the view model's emitAction
 * and delegates to a private overload that takes only a callback, so the preview can render with a
 * no-op. Every user interaction, including the back arrow, leaves through that one callback as a
 * PromoUiActionBase.
 */
package app.lannerix

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import lannerix.LanneRixContentDoubleColumn
import lannerix.LanneRixContentSingleColumn

@Composable
fun LanneRixPromoScreen(
    viewModel: LanneRixPromoViewModel,
    modifier: Modifier = Modifier
) = LanneRixPromoScreen(viewModel::emitAction, modifier)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LanneRixPromoScreen(
    emitAction: (PromoUiActionBase) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is read from the current configuration, so a rotation or resize that changes the
    // configuration can switch layouts on recomposition.
    val windowSizeClass = windowSizeClassOf(configuration = LocalConfiguration.current)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = if (isSystemInDarkTheme()) {
                    ThemeAccessor.colors.background.primary
                } else {
                    ThemeAccessor.colors.background.secondary
                }
            )
    ) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { emitAction(CloseAction) }, modifier = Modifier) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors()
                .copy(containerColor = ThemeAccessor.colors.background.primary)
        )
        // Only Expanded width gets the two-column layout; Compact and Medium both fall through to
        // the single column.
        when (windowSizeClass.widthSizeClass) {
            WindowWidthSizeClass.Expanded ->
                LanneRixContentDoubleColumn(onAction = emitAction)

            else -> LanneRixContentSingleColumn(onAction = emitAction)
        }
    }
}

/**
 * The preview passes an empty callback, so taps in it do nothing.
 */
@Preview
@Composable
private fun LanneRixPromoScreenPreview() {
    LiskovTheme {
        LanneRixPromoScreen(emitAction = {})
    }
}
