/*
 * Renders a width-capped, scrollable list of preference sections in a LazyColumn: one header item,
 * then for each section a title item followed by one row per entry, and an optional footer. The
 * four show flags are passed down unchanged. Their combinations decide which rows are enabled,
 * which switches are disabled and whether the footer appears. Every row reports input upward
 * through the single onUIAction callback, either as a click action carrying both flags or as a
 * toggle change carrying the entry id.
 */
package app.preference.compose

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
import app.compose.dispatch.ToggleItem
import app.richtext.applyStyleSpans
import app.preference.model.PreferenceEntry
import app.preference.model.PreferenceSection
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import bravovel.CollectionsSuccess
import bravovel.OnPreferenceToggleChanged
import bravovel.PreferenceUiAction
import torlalia.collections.PreferenceFooter
import torlalia.collections.PreferenceHeader
import torlalia.collections.PreferenceSectionHeader

/**
 * Flag set with title on and toggle and description off, so showFooter is true; subtitle on, so
 * every row gets enabled = false.
 */
@Composable
private fun AnonymousBravoVelPagePreview(list: List<PreferenceSection>) {
    LiskovThemePreview {
        PreferenceCollections(
            showTitle = true,
            showSubtitle = true,
            showToggle = false,
            showDescription = false,
            collectionsState = CollectionsSuccess(list),
            onUIAction = {}
        )
    }
}

/**
 * Differs from the other preview in two ways: description on, which by itself turns the footer
 * off, and subtitle off, which keeps rows enabled.
 */
@Composable
private fun BravoVelPagePreview(
    list: List<PreferenceSection>
) {
    LiskovThemePreview {
        PreferenceCollections(
            showTitle = true,
            showSubtitle = false,
            showToggle = false,
            showDescription = true,
            collectionsState = CollectionsSuccess(list),
            onUIAction = {}
        )
    }
}


@Composable
fun PreferenceCollections(
    showTitle: Boolean,
    showSubtitle: Boolean,
    showToggle: Boolean,
    showDescription: Boolean,
    collectionsState: CollectionsSuccess,
    onUIAction: (PreferenceUiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Example: title=true, toggle=false, description=true gives false. Only title=true with both
    // toggle and description false shows the footer.
    val showFooter =
        !showDescription && !showToggle && showTitle

    LazyColumn(
        modifier = modifier
            .widthIn(max = ThemeAccessor.dimen.layout.maxContentWidth)
            .padding(horizontal = ThemeAccessor.dimen.layout.horizontalPadding)
    ) {
        // Header and spacer share one lazy item, so they always scroll together as the first
        // entry.
        item {
            PreferenceHeader(
                onUIAction = onUIAction,
                pushNotificationsEnabled = showTitle,
                shouldShowCreateAccountBanner = showSubtitle,
                modifier = Modifier.padding(top = ThemeAccessor.dimen.layout.spacing.medium)
            )

            Spacer(
                modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.medium)
            )
        }

        // Each section adds one title item plus one item per entry, so a section with 3 entries
        // contributes 4 items. A section with no entries still shows its title.
        collectionsState.collections.forEach { section ->
            item {
                PreferenceSectionHeader(
                    sectionTitle = section.title
                )
            }

            items(section.preferences) { preference ->
                PreferenceItem(showToggle, onUIAction, preference, showSubtitle)
            }
        }

        if (showFooter) {
            item {
                PreferenceFooter(
                    isEnabled = showTitle,
                    onUIAction = onUIAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = ThemeAccessor.dimen.layout.spacing.medium)
                )
            }
        }
    }
}


@Composable
private fun PreferenceItem(
    showToggle: Boolean,
    onChange: (PreferenceUiAction) -> Unit,
    preference: PreferenceEntry,
    showSubtitle: Boolean
) {
    // The Boolean argument is ignored. The action carries the entry and both flags so the receiver
    // knows the context the click came from.
    val clickHandler = { _: Boolean ->
        onChange(
            PreferenceUiAction.PreferenceClicked(
                preference = preference,
                showToggle = showToggle,
                showSubtitle = showSubtitle
            )
        )
    }

    // A restricted entry gets no click handler while showSubtitle is set and showToggle is not
    val isClickable = !(preference.isRestricted && !showToggle && showSubtitle)

    // Legacy mode parses the description's HTML markup into a styled Spanned.
    val styledText = Html.fromHtml(
        preference.description,
        Html.FROM_HTML_MODE_LEGACY
    )

    val annotatedSummary = buildAnnotatedString {
        // The plain text is appended before the spans are applied, so character positions in the
        // builder match those in styledText.
        append(styledText.toString())
        applyStyleSpans(styledText)
    }

    val semanticsModifier = Modifier.semantics {
        // Marks the row disabled for accessibility in the same flag case where the existing
        // comment says restricted entries lose their click handler.
        if (showSubtitle && !showToggle) {
            disabled()
        }
    }

    // enabled is false whenever showSubtitle is set. switchDisabled reduces to isRestricted &&
    // showSubtitle. onChange is set only for restricted entries when showToggle is set or
    // showSubtitle is not; unrestricted entries never get it.
    ToggleItem(
        label = preference.title,
        checked = preference.checked,
        modifier = semanticsModifier,
        annotatedSubtitle = annotatedSummary,
        onCheckedChange = { newChecked ->
            onChange(
                OnPreferenceToggleChanged(
                    isNotificationsEnable = newChecked,
                    id = preference.id
                )
            )
        },
        enabled = !showSubtitle,
        switchDisabled = !(!preference.isRestricted || !showSubtitle),
        onChange = if (isClickable && preference.isRestricted) clickHandler else null
    )
}
