/*
 * Shows a bottom sheet where the user picks a job title from a list, narrows it by typed text and
 * saves the choice. AddJobTitleModal hosts the sheet and chooses its body from
 * jobTitleUiState.modalState: a spinner while loading, the picker for empty or idle states, and
 * nothing for errors. JobTitlePickerContent keeps its own query, chosen title and edit flag in
 * remembered state. The query drives both the search bar config and the filtered list. Tapping a
 * row stores that title, which brings up a save row whose button passes the title to
 * onJobTitleSave.
 */
package feed.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e5_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import com.priraro.lamarr.R

import app.explore.navigation.ClearIconHidden
import app.explore.navigation.ClearIconVisible

import app.explore.search.SearchBar

import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

import jn0.SearchBarConfig

import ui.compose.button.ButtonItem
import ui.compose.button.CloseIconButton
import ui.compose.button.EmptyValue
import ui.compose.button.LazyColumnValue
import ui.compose.button.MultiButtonRow

import rb0.SurfaceStyle

import app.feed.events.EmptyState
import app.feed.events.ErrorState
import app.feed.events.FeedItemBase
import app.feed.events.IdleState
import app.feed.events.JobTitleUiState
import app.feed.events.LoadingState

import app.ui.text2.LiskovText

/**
 * Bottom sheet modal for adding the user's job title. All data comes from [JobTitleUiState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddJobTitleModal(
    jobTitleUiState: JobTitleUiState,
    onJobTitleSave: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered, so the same connection instance survives recompositions and stays attached to
    // the sheet through nestedScroll.
    val nestedScrollConnection = remember { SheetNestedScrollConnection() }
    // With skipPartiallyExpanded set, the sheet opens fully expanded, with no half-height resting
    // point.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetMaxWidth = AppTheme.dimen.shape.extraLargeTop
    val containerColor = AppTheme.colors.background.container

        // No drag handle is drawn, so onDismiss is reached through onDismissRequest or the
        // header's close button.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = e5_2.d(modifier).nestedScroll(nestedScrollConnection),
            sheetState = modalSheetState,
            sheetMaxWidth = sheetMaxWidth,
            shape = RectangleShape,
            containerColor = containerColor,
            dragHandle = null
        ) {
                // Header: close button and title
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shares onDismiss with the sheet's own dismiss request, so both ways of
                    // closing run the same callback.
                    CloseIconButton(
                        onClick = onDismiss,
                        modifier = Modifier.padding(end = AppDimens.itemSpacing),
                        contentDescription = stringResource(R.string.close_icon_description)
                    )
                    // weight(1f) lets the title take whatever width the close button leaves in the
                    // row.
                    LiskovText(
                        AnnotatedString(stringResource(R.string.feed_add_job_title_modal_title)),
                        SurfaceStyle.Heading,
                        Modifier
                            .weight(1f, fill = true)
                            .padding(vertical = AppDimens.sectionSpacing),
                        AppTypography.primarySansLf.heading,
                        AppTheme.colors.background.onContainer
                    )
                            }
                        // EmptyState is matched by type and IdleState by equality. ErrorState
                        // shows only the header.
                        when (jobTitleUiState.modalState) {
                            is LoadingState -> {
                                // The box fills the sheet so the spinner sits centred in it.
                                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator()
                                }
                                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
                            }
                            is EmptyState, IdleState -> {
                                // modalState is passed down so the picker can set its edit flag
                                // from it.
                                JobTitlePickerContent(jobTitleUiState.modalState, jobTitleUiState.jobTitles, onJobTitleSave)
                            }
                            is ErrorState -> {
                            }
                        }
                }
}

/**
 * Searchable list of job titles with a save action for the selected one.
 */
@Composable
private fun JobTitlePickerContent(
    modalState: FeedItemBase,
    jobTitles: List<String>,
    onJobTitleSave: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The current query. An empty string means no filtering.
    var searchText by remember { mutableStateOf("") }
    // The chosen title. An empty string means nothing is chosen yet, and the save row stays
    // hidden.
    var saved by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    var isEditing by remember { mutableStateOf(modalState is EmptyState) }
    // Destructured into a getter and a setter. The value starts as EmptyValue and is handed to the
    // save ButtonItem.
    val (emptyValue, setEmptyValue) = remember { mutableStateOf<LazyColumnValue>(EmptyValue) }

    // Keyed on modalState, so it runs again on each state change and resets the edit flag and
    // emptyValue. searchText and saved are left as they are.
    LaunchedEffect(modalState) {
        isEditing = modalState is EmptyState
        setEmptyValue(EmptyValue)
    }

    // Rebuilt only when searchText changes. Typing "d" gives ClearIconVisible. onClear sets the
    // query to "", which rebuilds the config with ClearIconHidden.
    val searchBarConfig = remember(searchText) {
        val searchIcon = if (searchText.isNotEmpty()) ClearIconVisible else ClearIconHidden
        SearchBarConfig(
            clearIcon = searchIcon,
            query = searchText,
            onQueryChange = { searchText = it },
            onClear = { searchText = "" }
        )
    }

    // A blank query, including one of only spaces, returns the full list. With the preview list,
    // "eng" keeps only "Software Engineer", because the match ignores case and looks anywhere in
    // the title.
    val filteredTitles = remember(searchText, jobTitles) {
        if (searchText.isBlank()) jobTitles
        else jobTitles.filter { it.contains(searchText, ignoreCase = true) }
    }

    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the search area the height left over, which keeps the save row pinned
        // below it.
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimen.shape.contentInset)
                .weight(1f, fill = true)
        ) {
            Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
            SearchBar(
                stringResource(R.string.feed_add_job_title_search_hint),
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                searchBarConfig
            )
            // Runs once when this enters composition. Effects run after composition, so by then
            // focusRequester is already attached to the search bar above.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = AppDimens.itemSpacing)
            ) {
                // Items have no key and are identified by position, so rows are reused as the
                // filtered list shrinks or grows.
                items(filteredTitles) { title ->
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // A tap replaces any earlier choice. The list stays visible, so
                                // another title can be picked before saving.
                                isEditing = false
                                saved = title
                            }
                            .padding(vertical = AppDimens.itemSpacing)
                    )
                }
            }
        }
        // The divider and save button appear only once a title has been tapped.
        if (saved.isNotEmpty()) {
            HorizontalDivider()
            val saveText = stringResource(R.string.save)
            val saveDescription = stringResource(R.string.for_you_manage_topics_save_description)
            val buttonItem = ButtonItem(
                saveText,
                saveDescription,
                { onJobTitleSave(saved) },
                emptyValue
            )
            MultiButtonRow(
                listOf(buttonItem),
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background.container, RectangleShape)
                    .padding(
                        horizontal = AppTheme.dimen.shape.contentInset,
                        vertical = AppDimens.sectionSpacing
                    )
            ) {
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun JobTitlePickerContentPreview() {
    // Sample titles for rendering the picker without a view model.
    val feedItemDataList = listOf("Software Engineer", "Data Scientist", "Product Manager", "Designer")
    LiskovTheme {
        // Passing EmptyState means the edit flag starts true. The picker renders here on its own,
        // outside the sheet.
        JobTitlePickerContent(modalState = EmptyState, feedItemDataList, onJobTitleSave = {})
    }
}
