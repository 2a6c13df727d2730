/*
 * Renders a themed single-line search field with a leading search icon, a hint placeholder and,
 * whenever the search is not idle, a round clear button beside it. The typed text lives in a local
 * remembered state that each edit also passes to the SearchStateHandler. Focus changes and the
 * keyboard's search action are handed to the handler as well, so the handler drives the query
 * while the composable draws the field. Two private wrappers show it inside LiskovTheme, one with
 * a default handler and one with preset text.
 */
package search.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.density.sp
import app.lambdas2.Icon
import app.lambdas2.Text
import app.search2.SearchStateHandler
import app.store2.painterResource
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import draw.shadow
import explore.SearchIdle
import focus.onFocusChanged
import font.FontWeights
import graphics.Color2
import graphics.ComposeShape
import graphics.SolidColor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier as ModifierCompanion
import shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp
import androidx.compose.ui.text.TextStyle
import textfield.BasicTextField
import textfield.KeyboardActions
import textfield.KeyboardOptions
import ui.compose.button.CloseIconButton
import com.priraro.lamarr.R

@Composable
private fun PreviewSearchBarEmpty() {
    LiskovTheme {
        // Uses a fresh default handler, so the field starts from that handler's text.
        SearchBar(hint = "Search")
    }
}

@Composable
private fun PreviewSearchBarText() {
    LiskovTheme {
        // The handler is built with "Climate", which seeds the local field text.
        SearchBar(
            hint = "Search",
            searchState = SearchStateHandler(searchText = "Climate")
        )
    }
}

@Composable
fun SearchBar(
    hint: String,
    modifier: Modifier2 = ModifierCompanion,
    searchState: SearchStateHandler = SearchStateHandler(),
    enabled: Boolean = true,
    height: Dp = ThemeAccessor.dimen.searchBar.height,
    elevation: Dp = ThemeAccessor.dimen.spacing.elevation,
    shape: ComposeShape = RoundedCornerShapeDp(ThemeAccessor.dimen.searchBar.cornerRadius),
) {

    // Used only by the clear button, to take focus away from the field.
    val focusManager = LocalFocusManager.current
    // This may be null, which is why the search action calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The field text starts again from the handler's text whenever the idle state flips.
    val text = remember(searchState.searchState == SearchIdle) {
        mutableStateOf(searchState.searchText)
    }
    Row(
        modifier = modifier
            .height(height)
            .shadow(elevation, shape)
            .background(ThemeAccessor.colors.searchBar.background, shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onValueChange updates the local state and the handler together, so the field shows each
        // keystroke at once and the handler sees every edit. weight(1f) lets the field take the
        // width that the clear button leaves.
        BasicTextField(
            value = text.value,
            onValueChange = {
                text.value = it
                searchState.updateSearchText(it)
            },
            modifier = ModifierCompanion
                .testTag("searchbar-field")
                .weight(1f)
                .onFocusChanged { focusState ->
                    searchState.onFocusChanged(focusState)
                },
            enabled = enabled,
            singleLine = true,
            textStyle = TextStyle(
                color = ThemeAccessor.colors.text.primary,
                fontSize = 16.sp,
                fontWeight = FontWeights.Search
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    searchState.updateQuery()
                    keyboardController?.hide()
                }
            ),
            cursorBrush = SolidColor(ThemeAccessor.colors.searchBar.cursor),
            decorationBox = {
                Row(
                    modifier = ModifierCompanion
                        .fillMaxWidth()
                        .padding(ThemeAccessor.dimen.spacing.padding.medium),
                    horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.spacing.verticalSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The hint doubles as the icon's accessibility description, so screen readers
                    // announce it.
                    Icon(
                        painter = painterResource(R.drawable.ic_search_rounded),
                        contentDescription = hint,
                        tint = ThemeAccessor.colors.icon.primary
                    )
                    Box(
                        modifier = ModifierCompanion
                            .fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // This checks the handler's searchText rather than the local field value.
                        // The hint's visibility therefore follows whatever text the handler holds.
                        if (searchState.searchText.isEmpty()) {
                            Text(
                                text = hint,
                                color = ThemeAccessor.colors.searchBar.hint,
                                fontSize = 16.sp,
                                fontWeight = FontWeights.Search,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // Draws the editable text in the same Box after the hint, so both sit at
                        // CenterStart and the typed text draws over the hint's position.
                        it()
                    }
                }
            }
        )
        // The clear button appears for any state other than SearchIdle. Because the remember key
        // also tracks this state, returning to idle reloads the field text from the handler.
        if (searchState.searchState != SearchIdle) {
            // This is a fixed 48dp gray circle, and the button inside it fills the whole circle.
            Box(
                modifier = ModifierCompanion
                    .size(48.dp)
                    .background(Color2.Gray, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // Clears the local field text, drops focus, then clears the search (text and
                // state) through the handler.
                CloseIconButton(
                    onClick = {
                        text.value = ""
                        focusManager.clearFocus()
                        searchState.onClearSearch()
                    },
                    modifier = ModifierCompanion.fillMaxSize()
                )
            }
        }
    }
}
