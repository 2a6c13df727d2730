/*
 * Draws the title-less top bar of the registration wall. A close icon in the navigation slot calls
 * onCloseClicked. A text button in the actions slot appears only when navigationIconAction is
 * supplied. All bar colors, scrolled or not, come from the theme's background and content colors,
 * so the bar blends with the screen beneath it. An enter-always scroll behavior backed by a
 * remembered TopAppBarState is passed to the bar.
 */
package solvetia.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.compose.text.NavigationBarTextButton
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SolvetiaTopBar(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
    navigationIconAction: (() -> Unit)? = null,
) {
    // The state is remembered, so the bar's scroll offset persists across recompositions instead
    // of resetting.
    val scrollBehaviour: TopAppBarScrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(
            state = rememberTopAppBarState(),
        )
    // The container and scrolled container share the background color, so the bar keeps the same
    // tint when content scrolls under it.
    val topAppBarColors =
        TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.base.background,
            scrolledContainerColor = AppTheme.colors.base.background,
            navigationIconContentColor = AppTheme.colors.base.content,
            titleContentColor = AppTheme.colors.base.content,
            actionIconContentColor = AppTheme.colors.base.content,
        )

    TopAppBar(
        title = {},
        modifier = modifier.padding(AppDimens.topBarPadding),
        navigationIcon = {
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier,
            ) {
                // The close icon carries a localized content description so screen readers can
                // announce it.
                Icon(
                    imageVector = Icons.Filled.Close,
                    tint = AppTheme.colors.base.content,
                    contentDescription = stringResource(id = R.string.common_content_description_close),
                )
            }
        },
        actions = {
            // The optional action is only shown when a handler is supplied
            if (navigationIconAction != null) {
                // Inside the null check Kotlin smart-casts navigationIconAction to a non-null
                // function, so it can be passed straight in as the click handler.
                NavigationBarTextButton(navigationIconAction) {
                    LiskovText(text = AnnotatedString(stringResource(id = R.string.solvetia_top_bar_action)))
                }
            }
        },
        colors = topAppBarColors,
        scrollBehavior = scrollBehaviour,
    )
}

@Composable
@Preview
private fun SolvetiaTopBarPreview() {
    LiskovTheme {
        // The preview omits navigationIconAction, so only the close icon renders.
        SolvetiaTopBar(onCloseClicked = {})
    }
}
