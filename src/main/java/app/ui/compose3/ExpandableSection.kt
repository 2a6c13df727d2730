/*
 * Renders a collapsible section: a clickable header row with a rotating chevron, a body that
 * animates in and out, and an optional footer. One saveable `expanded` flag drives the animated
 * visibility, the chevron's 0 to 180 degree rotation, and the semantics and descriptions. A click
 * flips the flag and reports the new value to the caller. A `LaunchedEffect` keyed on the flag
 * then asks the layout to scroll the body into view after expanding, or the header after
 * collapsing. The scroll is skipped on the effect's first run.
 */
package app.ui.compose3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.priraro.lamarr.R
import app.theme.ThemeAccessor
import designsystem.icon.ChevronDownIcon
import kotlinx.coroutines.launch

/**
 * `initialExpanded` is read only when the saveable state is first created, so changing it later
 * has no effect. `onExpandedChange` fires only on header clicks.
 */
@Composable
fun ExpandableItem(
    expandableDescriptions: ExpandableDescriptions,
    extendableTestTags: ExtendableTestTags,
    header: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    footer: (@Composable () -> Unit)? = null,
    initialExpanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit = {},
) {
    // Create saveable state with initial value
    var expanded by rememberSaveable { mutableStateOf(initialExpanded) }

    // Animation for arrow rotation
    val transition = updateTransition(targetState = expanded)
    // The transition animates the chevron from 0 to 180 degrees when expanding and back to 0 when
    // collapsing, so it points up while open.
    val arrowRotation by transition.animateFloat(label = "FloatAnimation") { isExpanded ->
        if (isExpanded) 180f else 0f
    }

    val scope = rememberCoroutineScope()
    // The header requester is attached to the outer column, which covers the header, body and
    // footer. The content requester is attached only to the animated body column.
    val headerFociRequester = remember { BringIntoViewRequester() }
    val contentFociRequester = remember { BringIntoViewRequester() }
    // The first run of the effect only marks the composition as started
    var isFirstComposition by rememberSaveable { mutableStateOf(true) }
    val expandedStr = stringResource(R.string.expanded_str)
    val collapsedStr = stringResource(R.string.collapsed_str)

    // Scrolls the content or the header into view after the state changes
    LaunchedEffect(expanded) {
        // The effect also runs when it first enters composition, and that run only clears the
        // flag, so nothing scrolls on first display. The flag is saveable, so after state
        // restoration it is already false, and that first run does scroll.
        if (isFirstComposition) {
            isFirstComposition = false
        } else {
            // The request runs in the remembered composition scope rather than the effect's
            // coroutine. A quick second toggle restarts the effect but does not cancel a scroll
            // already launched.
            scope.launch {
                if (expanded) {
                    contentFociRequester.bringIntoView()
                } else {
                    headerFociRequester.bringIntoView()
                }
            }
        }
    }

    Column(
        modifier =
            modifier
                .bringIntoViewRequester(headerFociRequester)
                .fillMaxWidth()
                .semantics {
                    // The whole section announces its current state through the expanded or
                    // collapsed string resource.
                    contentDescription = if (expanded) expandedStr else collapsedStr
                },
    ) {
        // Header row with clickable modifier for the entire row
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The flag flips before the callback is called, so the callback receives
                        // the new state. For example, a closed section reports true.
                        expanded = !expanded
                        onExpandedChange(expanded)
                    }
                    .padding(vertical = ThemeAccessor.dimen.common.spacing.small)
                    .testTag(extendableTestTags.containerTag)
                    .semantics(mergeDescendants = true) {
                        // Merging descendants lets the header content and chevron be read as one
                        // selectable element whose selected state mirrors `expanded`.
                        selected = expanded
                    },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Header content slot
            header()

            Spacer(Modifier.width(ThemeAccessor.dimen.common.spacing.medium))

            // Rotating arrow icon
            ChevronDownIcon(
                modifier =
                    Modifier
                        .rotate(arrowRotation)
                        .size(ThemeAccessor.dimen.common.iconSize)
                        .testTag(extendableTestTags.iconTag),
                contentDescription =
                    if (expanded) {
                        // When expanded, the icon takes `expandDescription`; otherwise it takes
                        // `collapseDescription`.
                        expandableDescriptions.expandDescription
                    } else {
                        expandableDescriptions.collapseDescription
                    },
                tint = ThemeAccessor.colors.content.primary,
            )
        }

        // Animated expandable content
        AnimatedVisibility(
            visible = expanded,
            enter =
                expandVertically(tween(300, easing = FastOutSlowInEasing)) +
                    fadeIn(tween(300, easing = FastOutSlowInEasing)),
            exit =
                shrinkVertically(tween(300, easing = FastOutSlowInEasing)) +
                    fadeOut(tween(300, easing = FastOutSlowInEasing)),
        ) {
            // This wrapper exists so the content requester has a node spanning the full body while
            // it is visible.
            Column(
                modifier = Modifier
                    .bringIntoViewRequester(contentFociRequester)
                    .fillMaxWidth(),
            ) {
                expandedContent()
            }
        }

        // The footer sits below the body and is shown whether the section is expanded or not.
        if (footer != null) {
            footer()
        }
    }
}
