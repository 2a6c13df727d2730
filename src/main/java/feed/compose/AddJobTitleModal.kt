/*
 * Shows a full-height bottom sheet for choosing a job title. It has a header row with a close
 * button and a title, and below it a body chosen from the modal state in JobTitleUiState: a
 * centred progress indicator for HomeIconContent, the picker for SearchIconContent or
 * PlayheadTimeUpdater, and nothing for BookmarkIconContent. The picker keeps the search text and
 * the tapped title in remembered state and filters the supplied titles case-insensitively. Once a
 * title is tapped, a save button appears that passes that title to onJobTitleSave. The close
 * button and any sheet dismissal both call the same onDismiss.
 */
package feed.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import app.compose.ui3.ButtonStyle
import app.feed.BookmarkIconContent
import app.feed.FeedCollectionBase
import app.feed.HomeIconContent
import app.feed.JobTitleUiState
import app.feed.PlayheadTimeUpdater
import app.feed.SearchIconContent
import app.explore.search.SearchScreenState as SearchStateHandler
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Three
import app.ui.text2.LiskovText
import explore.SearchActive
import app.explore.navigation.DefaultSearchState as SearchIdle
import app.explore.search.SearchBar
import ui.compose.button.CloseIconButton
import state.ButtonState as IdentityMatchState
import state.ButtonState.Idle as SpinnerStateIdle
import ui.button.primary.PrimaryButton
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.priraro.lamarr.R

/**
 * The caller owns the modal state and the title list, and this sheet only reports a save or a
 * dismissal through the two callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddJobTitleModal(
    jobTitleUiState: JobTitleUiState,
    onJobTitleSave: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so one connection instance survives recompositions. It is chained after
    // imePadding, so the sheet is also padded above the on-screen keyboard.
    val nestedScrollConnection = remember { NoOpPreScrollConnection() }
    // With skipPartiallyExpanded set to true, the sheet opens straight to full expansion instead
    // of stopping at a half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // With dragHandle set to null there is no handle, but dismissal still goes through
    // onDismissRequest, the same onDismiss the close button uses.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.imePadding().nestedScroll(nestedScrollConnection),
        sheetState = sheetState,
        sheetMaxWidth = ThemeAccessor.dimen.layout.sheetMaxWidth,
        shape = RectangleShape,
        containerColor = ThemeAccessor.colors.palette.background,
        dragHandle = null,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CloseIconButton(
                onClick = onDismiss,
                modifier = Modifier.padding(end = Dimens.itemSpacing),
                contentDescription = stringResource(R.string.close_icon_description),
            )
            // weight(1f) gives the title all the width left after the close button and its end
            // padding.
            LiskovText(
                text = AnnotatedString(stringResource(R.string.feed_add_job_title_modal_title)),
                typeScale = Tier1Three,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Dimens.contentSpacing),
                style = TypographyTheme.primarySansLf.title,
                color = ThemeAccessor.colors.palette.text,
            )
        }
        // SearchIconContent is matched by type, while PlayheadTimeUpdater is written without is,
        // so it is matched by equality with that value.
        when (jobTitleUiState.modalState) {
            is HomeIconContent -> {
                // fillMaxSize centres the indicator within the space the sheet gives below the
                // header.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
                Spacer(Modifier.height(Dimens.contentSpacing))
            }

            is SearchIconContent, PlayheadTimeUpdater -> {
                // The modal state is passed down so the picker's keyed effect can react when it
                // changes.
                JobTitlePickerContent(jobTitleUiState.modalState, jobTitleUiState.jobTitles, onJobTitleSave)
            }

            is BookmarkIconContent -> {}
        }
    }
}

@Composable
private fun JobTitlePickerContent(
    jobTitleUiState: FeedCollectionBase,
    jobTitles: List<String>,
    onJobTitleSave: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty string means no search; the handler below maps it to SearchIdle.
    val searchTextState = remember { mutableStateOf("") }
    // An empty string means nothing is selected yet, and the save row is composed only after a
    // title is tapped.
    val selectedTitleState = remember { mutableStateOf("") }
    // This FocusRequester is attached to the SearchBar below, not to the list.
    val listState = remember { FocusRequester() }
    // Starts true only when the picker opens in the SearchIconContent state.
    val focusRequesterFlag = remember { mutableStateOf(jobTitleUiState is SearchIconContent) }
    // The state starts Idle, and the save button is enabled only while it equals SpinnerStateIdle.
    val (spinnerState, setSpinnerState) = remember { mutableStateOf<IdentityMatchState>(SpinnerStateIdle) }

    // Keyed on the modal state, so it reruns on every change. For example, switching from
    // PlayheadTimeUpdater to SearchIconContent resets the spinner to Idle and sets the flag to
    // true.
    LaunchedEffect(jobTitleUiState) {
        setSpinnerState(SpinnerStateIdle)
        focusRequesterFlag.value = jobTitleUiState is SearchIconContent
    }

    // Read once so the remember keys and the handler below see the same text.
    val searchText = searchTextState.value
    // Rebuilt whenever the text changes. Its callbacks write back into searchTextState, which
    // recomposes this function and produces a fresh handler with the new text.
    val searchState = remember(searchText) {
        SearchStateHandler(
            searchState = if (searchText.isNotEmpty()) SearchActive else SearchIdle,
            searchText = searchText,
            onSearchTextChanged = { searchTextState.value = it },
            onClearSearch = { searchTextState.value = "" }
        )
    }

    // Recomputed only when the text or the list changes. For example, "eng" leaves just "Software
    // Engineer", and "DESIGN" matches "Designer". Text of only spaces is blank, so the full list
    // shows even though the handler is SearchActive because the text is not empty.
    val displayedTitles = remember(searchText, jobTitles) {
        if (searchText.isBlank()) {
            jobTitles
        } else {
            jobTitles.filter { it.contains(searchText, ignoreCase = true) }
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // weight(1f) lets this column take the height left over, which keeps the save row pinned
        // beneath the list.
        Column(
            modifier = Modifier
                .padding(horizontal = ThemeAccessor.dimen.layout.screenPadding)
                .weight(1f),
        ) {
            Spacer(modifier = Modifier.height(Dimens.contentSpacing))
            SearchBar(
                hint = stringResource(R.string.feed_add_job_title_search_hint),
                searchState = searchState,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(listState),
            )
            // Keyed on Unit, so focus is requested once when the picker first appears rather than
            // on every keystroke. The effect runs after the composition that attaches the
            // focusRequester modifier.
            LaunchedEffect(Unit) {
                listState.requestFocus()
            }
            Spacer(modifier = Modifier.height(Dimens.contentSpacing))
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = Dimens.itemSpacing),
            ) {
                // Rows have no key, so duplicate titles appear as separate rows, and tapping
                // either one stores the same string.
                items(displayedTitles) { title ->
                    LiskovText(
                        text = AnnotatedString(title),
                        typeScale = Tier1Three,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Tapping another title replaces the selection, and the save
                                // button then sends the newer one.
                                selectedTitleState.value = title
                                focusRequesterFlag.value = false
                            }
                            .padding(vertical = Dimens.contentSpacing),
                        style = TypographyTheme.primarySansLf.title,
                        color = ThemeAccessor.colors.palette.text,
                    )
                }
            }
        }
        // The divider and save row appear only once a title has been tapped, so a save is never
        // offered with an empty selection.
        if (selectedTitleState.value.isNotEmpty()) {
            HorizontalDivider()
            val buttonStyle = ButtonStyle.PRIMARY
            // The row of loading buttons this sheet was written against (MultiButtonRow over
            // LoadingButtonHandler) stands in no built version; the built primary button takes its
            // place, with the same label, description and save. Kept as it was:
            // MultiButtonRow(
            //     modifier = ...,
            //     buttonHandlers = listOf(
            //         LoadingButtonHandler(
            //             text = stringResource(R.string.save),
            //             a11yText = stringResource(R.string.for_you_manage_topics_save_description),
            //             callback = remember(onJobTitleSave) {
            //                 { onJobTitleSave(selectedTitleState.value) }
            //             },
            //             viewState = spinnerState,
            //         ),
            //     ),
            // ) {}
            val saveDescription = stringResource(R.string.for_you_manage_topics_save_description)
            // The background keeps the row opaque over the sheet content behind it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeAccessor.colors.palette.background, RectangleShape)
                    .padding(
                        horizontal = ThemeAccessor.dimen.layout.screenPadding,
                        vertical = Dimens.contentSpacing,
                    ),
            ) {
                // Remembered only on the callback, yet the lambda reads selectedTitleState.value
                // when clicked, so it always sends the current selection without being recreated.
                PrimaryButton(
                    onClick = remember(onJobTitleSave) {
                        { onJobTitleSave(selectedTitleState.value) }
                    },
                    modifier = Modifier.weight(1f).semantics { contentDescription = saveDescription },
                    enabled = spinnerState == SpinnerStateIdle,
                ) {
                    LiskovText(text = AnnotatedString(stringResource(R.string.save)), typeScale = Tier1Three)
                }
            }
        }
    }
}

/**
 * Renders the picker in the SearchIconContent state with four sample titles and a no-op save,
 * inside LiskovTheme.
 */
@Preview(showBackground = true)
@Composable
private fun JobTitlePickerContentPreview() {
    val jobTitles = listOf(
        "Software Engineer",
        "Data Scientist",
        "Product Manager",
        "Designer"
    )
    LiskovTheme {
        JobTitlePickerContent(
            jobTitleUiState = SearchIconContent,
            jobTitles = jobTitles,
            onJobTitleSave = {}
        )
    }
}
