/*
 * Renders a collapsible section: a clickable header row with a rotating chevron, and a body that
 * animates in and out below it. One saveable Boolean drives everything: the chevron transition,
 * the accessibility text, the body's visibility and a keyed effect that calls invoke and shed on
 * two ExecutionContext objects. Those contexts are attached with actionScheduler, one to the outer
 * column and one to the body column. A click flips the Boolean and then reports the new value
 * through onExpandedChange.
 */
package expandable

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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

import com.priraro.lamarr.R
import com.priraro.liskov.core.ui.compose.shared.ExecutionContext
import com.priraro.liskov.core.ui.compose.shared.actionScheduler

import app.ui.icons.ChevronDownIcon
import app.ui.theme.AppTheme

import kotlinx.coroutines.launch

@Composable
fun ExpandableItem(
    expandableDescriptions: ExpandableItemData,
    extendableTestTags: ExpandableItemState,
    header: @Composable () -> Unit,
    expandedContent: @Composable (() -> Unit),
    modifier: Modifier = Modifier,
    extra: (@Composable () -> Unit)? = null,
    isExpanded: Boolean = false,
    onExpandedChange: ((Boolean) -> Unit) = { },
) {
    // isExpanded only seeds this state. rememberSaveable keeps its first value, so later changes
    // to that argument are ignored, and the state survives configuration changes.
    var isExpandedState by rememberSaveable { mutableStateOf(isExpanded) }

    // The transition follows the state, so the chevron angle animates between 0 and 180 degrees
    // instead of jumping.
    val transition = updateTransition(isExpandedState)
    val rotationDegrees by transition.animateFloat(label = "FloatAnimation") { expanded ->
        if (expanded) 180f else 0f
    }
    val scope = rememberCoroutineScope()

    // remember keeps both contexts the same across recompositions, so the effect and the
    // actionScheduler modifiers always share the same instances.
    val contentExpandedDelay: ExecutionContext = remember { ExecutionContext() }
    val contentCollapsedDelay: ExecutionContext = remember { ExecutionContext() }
    var isContentExpanded by rememberSaveable { mutableStateOf(false) }
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called inside the semantics lambda.
    val expandedDescription = stringResource(R.string.expanded_str)
    val collapsedDescription = stringResource(R.string.collapsed_str)

    // Keyed on the state, so this runs again on every toggle. Opening calls invoke on the outer
    // context and shed on the body context, and closing does the reverse. isContentExpanded takes
    // the new value only after both calls return.
    LaunchedEffect(isExpandedState) {
        if (isExpandedState) {
            scope.launch {
                contentExpandedDelay.invoke()
                contentCollapsedDelay.shed()
                isContentExpanded = true
            }
        } else {
            scope.launch {
                contentExpandedDelay.shed()
                contentCollapsedDelay.invoke()
                isContentExpanded = false
            }
        }
    }

    Column(
        modifier.actionScheduler(contentExpandedDelay).fillMaxWidth().semantics {
            contentDescription = if (isExpandedState) expandedDescription else collapsedDescription
        }
    ) {
        // The optional extra content sits above the header row, outside its clickable area.
        extra?.invoke()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The state is flipped before the callback runs, so the callback gets the new
                    // value. A collapsed item reports true on its first click.
                    isExpandedState = !isExpandedState
                    onExpandedChange.invoke(isExpandedState)
                }
                .padding(vertical = AppTheme.dimen.expandableSection.spacing.padding16)
                .testTag(extendableTestTags.sectionLayoutTestTag)
                .semantics(mergeDescendants = true) {
                    // mergeDescendants exposes the header and chevron as a single button, and
                    // selected mirrors the expanded state.
                    role = Role.Button
                    selected = isExpandedState
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            header.invoke()

            Spacer(Modifier.width(AppTheme.dimen.expandableSection.spacing.spacer8))

            // The description switches to chevronUpIcon when the section is open, which matches
            // the 180° rotation, and to chevronDownIcon when it is closed.
            ChevronDownIcon(
                Modifier
                    .rotate(rotationDegrees)
                    .size(AppTheme.dimen.expandableSection.iconSize)
                    .testTag(extendableTestTags.headerToExpandedIndicatorTestTag),
                if (isExpandedState) expandableDescriptions.chevronUpIcon else expandableDescriptions.chevronDownIcon,
                AppTheme.colors.iconography.bodyOnSurface
            )
        }

        // Enter and exit each combine a vertical size change with a fade. Both parts run in
        // parallel over 300 ms with the same easing.
        AnimatedVisibility(
            visible = isExpandedState,
            enter = expandVertically(tween(300, easing = FastOutSlowInEasing)) +
                fadeIn(tween(300, easing = FastOutSlowInEasing)),
            exit = shrinkVertically(tween(300, easing = FastOutSlowInEasing)) +
                fadeOut(tween(300, easing = FastOutSlowInEasing))
        ) {
            // This column stays composed only while AnimatedVisibility shows the body, including
            // during the exit animation.
            Column(
                modifier = Modifier.actionScheduler(contentCollapsedDelay).fillMaxWidth()
            ) {
                expandedContent()
            }
        }
    }
}
