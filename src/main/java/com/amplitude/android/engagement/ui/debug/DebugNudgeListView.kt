/*
 * Renders a full-screen debug list of guides and surveys that the user can narrow by typing and
 * tap to choose. The typed text lives in local state and is trimmed, and the trimmed text filters
 * items by a case-insensitive title match. The filtered list then decides which rows appear. A tap
 * sends the item's id to onVariantSelected at once, then a coroutine waits 300 ms and calls
 * onBack. The check mark is drawn by comparing selectedVariantId with each item's id, so it moves
 * only when the caller passes the new id back in.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.GuideOrSurvey
import com.amplitude.android.engagement.ui.theme.DebugTheme
import com.bumptech.glide.d_2

import fonts.FontWeights

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import shapes.ShapeFactory

import app.support2.SupportUtils

/**
 * Nudge selection list view.
 * Shows all available nudges with search filtering and selection functionality.
 */
@Suppress("LongMethod")
@Composable
fun DebugNudgeListView(
    selectedVariantId: Int?,
    items: List<GuideOrSurvey>,
    onVariantSelected: (Int) -> Unit,
    onBack: () -> Unit,
) {
    // Holds the raw typed text, kept across recompositions, and the field displays it untrimmed.
    var searchText by remember { mutableStateOf("") }
    // Trimming makes a search of spaces alone count as empty: "  " becomes "", so the full list
    // shows and the no-match message never appears.
    val normalizedSearch = searchText.trim()

    // Keyed on the trimmed text and items, the filter reruns only when one of them changes. Typing
    // a trailing space changes searchText but not the key, so the cached result is reused.
    val filteredItems =
        remember(normalizedSearch, items) {
            // Example: the search "onb" keeps a title "Onboarding tour" because contains ignores
            // case. An empty search returns the items list itself rather than a filtered one.
            if (normalizedSearch.isEmpty()) items else items.filter { it.title.contains(normalizedSearch, ignoreCase = true) }
        }

    // The scope follows this composable's place in composition, so a delayed onBack still waiting
    // is cancelled if the view leaves composition first.
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
    // Remembered across recompositions and attached to the scrolling list column below, so the
    // scroll position survives refiltering.
    val scrollState = androidx.compose.foundation.rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize().background(DebugTheme.modalBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header Section
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = DebugTheme.mediumGaps).padding(top = 20.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Back Button
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.CenterStart).width(40.dp).height(40.dp),
            ) {
                Icon(
                    imageVector = SupportUtils.getBackArrowIcon(),
                    contentDescription = "Back",
                )
            }

            // Centered title label
            Text(
                text = "Available Guides & Surveys",
                modifier = Modifier.align(Alignment.Center),
                color = DebugTheme.monochromePlus05,
                fontSize = DebugTheme.fontSizeLarge,
                fontWeight = FontWeights.heading,
            )

            // Draws nothing. Box children overlap, so the title stays centered by its own
            // alignment, and this 48dp box only occupies the end edge opposite the back button.
            Spacer(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .width(48.dp)
                        .height(48.dp),
            )
        }

        // Search Header with Background
        Card(
            modifier = Modifier.fillMaxWidth().padding(DebugTheme.mediumGaps),
            shape = ShapeFactory.roundedCorners(DebugTheme.smallGaps),
            colors = CardDefaults.cardColors(containerColor = DebugTheme.rowBackground),
            border = BorderStroke(1.dp, DebugTheme.rowBorder),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(DebugTheme.mediumGaps),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = SupportUtils.getSearchIcon(),
                    contentDescription = null,
                    tint = DebugTheme.monochromePlus02,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A bare text field whose look comes entirely from decorationBox. Each edit writes
                // straight into searchText, which triggers the trim and refilter above.
                BasicTextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle =
                        TextStyle(
                            color = DebugTheme.monochromePlus05,
                            fontSize = DebugTheme.fontSizeMedium,
                        ),
                    cursorBrush = SolidColor(DebugTheme.analyticsCorePrimaryBase),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // The placeholder tests the untrimmed text, so it disappears once any
                            // character, even a space, is typed.
                            if (searchText.isEmpty()) {
                                Text(
                                    text = "Search",
                                    color = DebugTheme.monochromePlus02,
                                    fontSize = DebugTheme.fontSizeMedium,
                                )
                            }
                            // The editable text is drawn only where innerTextField is called. It
                            // shares the Box with the placeholder and is drawn after it, so the
                            // two overlap at the same start position.
                            innerTextField()
                        }
                    },
                )
            }
        }

        // Nudges List
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(horizontal = DebugTheme.mediumGaps)
                    .padding(bottom = DebugTheme.mediumGaps),
            horizontalAlignment = Alignment.Start,
        ) {
            // The message needs a non-empty search with no hits. If items is empty and the search
            // is empty, the else branch runs and draws a card with no rows.
            if (filteredItems.isEmpty() && normalizedSearch.isNotEmpty()) {
                // No results
                Text(
                    text = "No matches found",
                    modifier = Modifier.fillMaxWidth().padding(DebugTheme.mediumGaps),
                    color = DebugTheme.monochromePlus02,
                    fontSize = DebugTheme.fontSizeMedium,
                )
            } else {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = ShapeFactory.roundedCorners(DebugTheme.smallGaps),
                    colors = CardDefaults.cardColors(containerColor = DebugTheme.rowBackground),
                    border = BorderStroke(1.dp, DebugTheme.rowBorder),
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The index is used only to decide where dividers go between rows.
                        filteredItems.forEachIndexed { index, nudge ->
                            Row(
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .clickable {
                                            // Selection is reported right away, before the delayed
                                            // navigation, so the caller can update
                                            // selectedVariantId while this view is still shown.
                                            onVariantSelected(nudge.id)
                                            // Navigate back after a short delay
                                            coroutineScope.launch {
                                                // Suspends for 300 ms without blocking the UI
                                                // thread; onBack runs only if the scope is still
                                                // active afterwards.
                                                delay(300)
                                                onBack()
                                            }
                                        }
                                        .padding(DebugTheme.mediumGaps),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Nudge name
                                Text(
                                    text = nudge.title,
                                    modifier = Modifier.weight(1f),
                                    color = DebugTheme.monochromePlus05,
                                    fontSize = DebugTheme.fontSizeLarge,
                                )

                                // Selected indicator
                                if (selectedVariantId != null && selectedVariantId == nudge.id) {
                                    // Drawn only on a row whose id equals a non-null
                                    // selectedVariantId. When the id is null no row is marked, and
                                    // if several items share the id, each of them is marked.
                                    Icon(
                                        imageVector = d_2.o(),
                                        contentDescription = null,
                                        modifier = Modifier.width(20.dp).height(20.dp),
                                        tint = DebugTheme.analyticsCorePrimaryBase,
                                    )
                                }
                            }
                            // Dividers go only between rows. With three items lastIndex is 2, so
                            // dividers follow rows 0 and 1 and none follows the last row.
                            if (index < filteredItems.lastIndex) {
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = DebugTheme.rowBorder,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
