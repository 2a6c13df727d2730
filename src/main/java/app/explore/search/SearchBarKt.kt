/*
 * Draws a shadowed, rounded search row holding a single-line text field with a leading icon and
 * hint, plus a close button outside the default mode. The typed text lives in local state that is
 * rebuilt from searchState.query whenever the state enters or leaves DefaultSearchState. Edits,
 * focus changes, the keyboard search action and the close button each pass searchState to
 * queryChanged, focusChanged, search or clear. The two previews render the bar with and without
 * initial text.
 */
package app.explore.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priraro.lamarr.R

import app.explore.navigation.DefaultSearchState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import ui.compose.button.CloseIconButton

/**
 * Uses the default ComposerHost(), so only the hint and icon appear if its query is empty.
 */
@Composable
private fun PreviewSearchBarEmpty() {
    LiskovTheme {
        SearchBar(hint = "Search headlines, companies, people")
    }
}

/**
 * Seeds the state with formQuery so the field starts with text and no hint.
 */
@Composable
private fun PreviewSearchBarText() {
    LiskovTheme {
        SearchBar(
            hint = "Search headlines, companies, people",
            searchState = SearchScreenState(searchText = "photosynthesis"),
        )
    }
}

/**
 * The shape is reused for both shadow and background. By default, height, elevation and corner
 * radius come from the theme dimensions.
 */
@Composable
fun SearchBar(
    hint: String,
    modifier: Modifier = Modifier,
    searchState: SearchScreenState = SearchScreenState(),
    enabled: Boolean = true,
    height: Dp = AppTheme.dimen.searchBar.height,
    elevation: Dp = AppTheme.dimen.layout.elevation,
    shape: Shape = RoundedCornerShape(AppTheme.dimen.searchBar.cornerRadius),
) {
    // Captured here so the close button's click lambda can drop focus from the field.
    val focusManager = LocalFocusManager.current
    // Can be null, which is why hide() is called with a safe call, and the search still runs when
    // no controller exists.
    val keybroardController = LocalSoftwareKeyboardController.current

    // The field text is re-read from the search state whenever it enters or leaves its default mode.
    var value by remember(searchState.searchState == DefaultSearchState) { mutableStateOf(searchState.searchText) }

    // The shadow comes before the background and uses the same shape, so the shadow's outline
    // matches the filled area.
    Row(
        modifier.height(height).shadow(elevation, shape).background(AppTheme.colors.searchBar.background, shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In onValueChange, queryChanged runs before the local value is assigned. Typing "a" into
        // an empty field calls queryChanged(searchState, "a"), then sets value to "a". In
        // onSearch, the keyboard is hidden first, then search(searchState) is called.
        BasicTextField(
            value = value,
            onValueChange = { value = it.also { queryChanged(searchState, it) } },
            modifier = Modifier.testTag("searchbar-field").weight(1f)
                .onFocusChanged { focusChanged(searchState, it) },
            enabled = enabled,
            singleLine = true,
            textStyle = TextStyle(
                color = AppTheme.colors.text.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = { keybroardController?.hide().also { search(searchState) } },
            ),
            decorationBox = { innerTextField ->
                Row(
                    Modifier.fillMaxWidth().padding(AppTheme.dimen.layout.padding.regular),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.layout.gap()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The hint doubles as the icon's content description for accessibility
                    // services.
                    Icon(
                        painter = painterResource(R.drawable.ic_search_rounded),
                        contentDescription = hint,
                        tint = AppTheme.colors.icon.primary
                    )

                    // The Box stacks the hint and the real text field at the same start position.
                    // The hint shows only while searchState.query is empty; the check reads the
                    // state, not the local value.
                    Box(Modifier.fillMaxWidth(), Alignment.CenterStart) {
                        if (searchState.searchText.isEmpty()) {
                            Text(
                                hint,
                                color = AppTheme.colors.searchBar.hint,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        innerTextField()
                    }
                }
            },
            cursorBrush = SolidColor(AppTheme.colors.searchBar.cursor),
        )

        // The close button appears only when the mode differs from DefaultSearchState.
        if (searchState.searchState != DefaultSearchState) {
            // A fixed 48 dp circular backdrop that the button fills completely.
            Box(Modifier.size(48.dp).background(Color.Transparent, CircleShape), Alignment.TopStart) {
                // On click, clear(searchState) runs first, then focus is cleared, and last the
                // local text becomes empty.
                CloseIconButton(
                    onClick = { value = "".also { clear(searchState).also { focusManager.clearFocus() } } },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
