/*
 * Renders a scrollable preference page with a header, then each section's title followed by one
 * toggle row per item, then a footer. Every row reports changes through the single onUIAction
 * callback as an UpdateChoiceValue event carrying that item's model, so the caller owns the state
 * and the list only reflects collectionsState. Item HTML is turned into styled text before
 * display. Two private composables wrap the list in the theme with fixed flag combinations.
 */
package app.torlalia.compose2

import android.text.Html

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString

import app.preference.compose.PreferenceFooter
import app.preference.compose.PreferenceHeader
import app.preference.compose.PreferenceSectionHeader
import app.preference.model.PreferenceItemModel
import app.preference.model.PreferenceSection
import app.torlalia.compose.CollectionsSuccess
import app.torlalia.compose.PreferenceEvent
import app.richtext.applyStyleSpans
import app.ui.compose.ToggleItem
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

/**
 * Lazy list of the preference sections, framed by a header and a footer.
 */
@Composable
fun PreferenceCollections(
    canShowAlert: Boolean,
    isTablet: Boolean,
    customPaddingBottom: Boolean,
    isExpanded: Boolean,
    collectionsState: CollectionsSuccess,
    onUIAction: (PreferenceEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The footer only gets the alert while collapsed and without custom bottom padding
    val showFooterAlert = !isExpanded && !customPaddingBottom && canShowAlert

    // Capping the width at the theme's maximum keeps content from stretching across wide screens.
    LazyColumn(
        modifier = modifier
            .widthIn(max = AppTheme.dimen.layout.maxContentWidth)
            .padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
    ) {
        item {
            PreferenceHeader(
                onUIAction,
                canShowAlert,
                customPaddingBottom,
                Modifier.padding(top = AppTheme.dimen.layout.sectionSpacing)
            )
            Spacer(Modifier.height(AppTheme.dimen.layout.sectionSpacing))
        }

        // Each section adds one title item plus one lazy item per entry, so an empty section still
        // shows its title.
        collectionsState.sections.forEach { section ->
            item {
                PreferenceSectionHeader(section.title)
            }
            // Every row receives canShowAlert as isChecked and isTablet as isLastItem, so all rows
            // share the same two flags.
            items(section.items) { purpose ->
                PreferenceItem(canShowAlert, onUIAction, purpose, isTablet)
            }
        }

        item {
            PreferenceFooter(
                showFooterAlert,
                onUIAction,
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppTheme.dimen.layout.sectionSpacing)
            )
        }
    }
}

@Composable
private fun AnonymousBravoVelPagePreview(
    draftState: List<PreferenceSection>
) {
    LiskovThemePreview {
        // Because the page is collapsed without custom bottom padding and canShowAlert is true,
        // showFooterAlert is true here.
        PreferenceCollections(
            canShowAlert = true,
            isTablet = true,
            customPaddingBottom = false,
            isExpanded = false,
            collectionsState = CollectionsSuccess(draftState),
            onUIAction = {}
        )
    }
}

@Composable
private fun BravoVelPagePreview(
    draftState: List<PreferenceSection>
) {
    LiskovThemePreview {
        // Because the page is expanded, showFooterAlert is false even though canShowAlert is true.
        PreferenceCollections(
            canShowAlert = true,
            isTablet = false,
            customPaddingBottom = false,
            isExpanded = true,
            collectionsState = CollectionsSuccess(draftState),
            onUIAction = {}
        )
    }
}

@Composable
private fun PreferenceItem(
    isChecked: Boolean,
    onUIAction: (PreferenceEvent) -> Unit,
    purpose: PreferenceItemModel,
    isLastItem: Boolean
) {
    // The Boolean argument is ignored, so expanding the row sends the same event as toggling it.
    val onItemClick: (Boolean) -> Unit = {
        onUIAction(PreferenceEvent.UpdateChoiceValue(purpose))
    }

    // Clicking the row is switched off for an expandable item in this state
    val isClickDisabled = purpose.expandable && !isChecked && isLastItem

    // The plain text is appended first and the spans are applied afterwards, so span offsets from
    // the spanned text line up with the appended characters.
    val spanned = Html.fromHtml(purpose.html, Html.FROM_HTML_MODE_LEGACY)
    val description = buildAnnotatedString {
        append(spanned.toString())
        applyStyleSpans(spanned)
    }

    // For example, with expandable true, isLastItem true and isChecked false, the row shows no
    // toggle and no divider, has no expand handler, and is marked disabled.
    ToggleItem(
        title = purpose.label,
        checked = purpose.checked,
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Accessibility marks the row disabled whenever isLastItem is true and isChecked is
            // false, whether or not the item is expandable.
            if (isLastItem && !isChecked) disabled()
        },
        description = description,
        onToggle = { onUIAction(PreferenceEvent.UpdateChoiceValue(purpose)) },
        hasDivider = !isLastItem,
        showToggle = !purpose.expandable || !isLastItem,
        onExpandItem = if (isClickDisabled) null else onItemClick
    )
}
