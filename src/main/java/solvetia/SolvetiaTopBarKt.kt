/*
 * Builds the engagement top app bar. It has a close button in the navigation slot and, only when a
 * login callback is given, a login text button in the actions slot. The title, icon and label
 * contents all come from SolvetiaEngagementTopBarLambdas.
 */
package solvetia

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme

import app.compose.text.NavigationBarTextButton

@Composable
fun SolvetiaTopBar(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onLoginClicked: (() -> Unit)? = null,
) {
    // The remembered state keeps the bar's collapse offset across recompositions. The bar moves
    // only when scrolling content is connected through this behavior's nestedScrollConnection.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
        state = rememberTopAppBarState(),
    )
    // The scrolled and unscrolled container colors are both the semantic background, so the bar
    // does not change color as content scrolls under it.
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = AppTheme.colors.semantic.background,
        scrolledContainerColor = AppTheme.colors.semantic.background,
        titleContentColor = AppTheme.colors.semantic.textPrimary,
        navigationIconContentColor = AppTheme.colors.semantic.textPrimary,
        actionIconContentColor = AppTheme.colors.semantic.textPrimary
    )

    TopAppBar(
        title = {
            SolvetiaEngagementTopBarLambdas.topBarLambda()
        },
        modifier = modifier.padding(AppDimens.topBarPadding),
        navigationIcon = {
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier,
            ) {
                SolvetiaEngagementTopBarLambdas.backIconLambda()
            }
        },
        actions = {
            onLoginClicked?.let {
                // With a null onLoginClicked the actions slot stays empty.
                NavigationBarTextButton(
                    onClick = onLoginClicked,
                ) {
                    SolvetiaEngagementTopBarLambdas.loginTextButtonLambda()
                }
            }
        },
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun SolvetiaTopBarPreview() {
    LiskovTheme {
        SolvetiaEngagementTopBarLambdas.previewLambda()
    }
}
