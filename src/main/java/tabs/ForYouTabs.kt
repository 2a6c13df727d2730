/*
 * Draws a horizontal run of card-style tabs, one card per entry in the list. Each card reads the
 * caller's selected index plus its own press and hover state to choose its border, colors and
 * icon. A tap only reports the tab's index back to the caller. The highlight moves only after the
 * caller passes a new selectedIndex.
 */
package tabs

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as LiskovTypography
import app.typography.LiskovTextVariant
import app.error2.tabColors
import app.ui.text2.LiskovText
import app.functional.onHoverChanged

@Composable
fun ForYouCustomTabs(
    tabData: List<Tab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    // Each entry gets its list position as its index, and that index is what it compares with
    // selectedIndex. The cards are emitted straight into the caller's layout with no container of
    // their own, so the caller decides how they are arranged.
    tabData.forEachIndexed { index: Int, tab ->
        ForYouTabComponent(
            tab = tab,
            index = index,
            selectedIndex = selectedIndex,
            onTabSelected = onTabSelected,
        )
    }
}

@Composable
fun ForYouTabComponent(
    tab: Tab,
    index: Int,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LiskovTheme.colors.forYouTab
    val dimen = LiskovTheme.dimen
    val w = dimen.forYouTab
    val cornerRadius = w.snackbarCornerRadius

    // Keyed on selectedIndex, so the flag is recomputed whenever the caller moves the selection.
    val isSelected = remember(selectedIndex) { selectedIndex == index }
    // The same source is passed to selectable below, so isPressed reflects presses on this card.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    // Hover is local state; the hover callback on the card writes it through setIsHover.
    val (isHover: Boolean, setIsHover: Function1<Boolean, Unit>) = remember {
        mutableStateOf(
            value = false,
        )
    }

    // Any one of the three states gives the highlighted look. For example, an unselected tab that
    // is hovered gets the same border and colors as the selected tab.
    val isSelectedOrPressOrHover = remember(isPressed, selectedIndex, isHover) {
        isPressed || isSelected || isHover
    }

    // The highlight flag and the theme's tab colors pass through tabColors, which supplies the
    // border, container and content colors used below. They are recomputed only when the flag
    // changes.
    val strokeColorState = remember(isSelectedOrPressOrHover) {
        tabColors(
            isSelectedOrPressOrHover,
            colors,
        )
    }

    // When highlighted, the border width comes from w.snackbarMinHeight; otherwise it comes from
    // w.snackbarStroke.
    val strokeWidth =
        if (isSelectedOrPressOrHover) {
            w.snackbarMinHeight
        } else {
            w.snackbarStroke
        }

    // Only selection switches the icon. Press and hover change colors and border but keep the
    // normal icon.
    val iconId: Int =
        if (isSelected) {
            tab.selectedIconId
        } else {
            tab.iconId
        }

    // The border and the card use the same corner radius, so the stroke follows the rounded edge.
    // The selectable has no indication, so no ripple is drawn and all feedback comes from the
    // border and colors. Role.Tab exposes the card to accessibility as a tab, and the click only
    // passes index to onTabSelected.
    Card(
        modifier =
        modifier
            .onHoverChanged { setIsHover(it) }
            .border(
                width = strokeWidth,
                color = strokeColorState.borderColor,
                shape =
                RoundedCornerShape(
                    cornerRadius,
                ),
            )
            .testTag("tab-with-index-$index")
            .selectable(
                selected = isSelected,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Tab,
                onClick = {
                    onTabSelected(index)
                },
            ),
        shape =
        RoundedCornerShape(
            cornerRadius,
        ),
        colors =
        CardDefaults.cardColors(
            containerColor = strokeColorState.containerColor,
            contentColor = strokeColorState.contentColor,
        ),
    ) {
        // The optional per-tab test tag is added only when tab.testTag is non-null; otherwise an
        // empty Modifier keeps the chain unchanged.
        Row(
            modifier =
            Modifier
                .fillMaxSize(
                    fraction = 1f,
                )
                .padding(
                    w.snackbarPadding,
                )
                .then(tab.testTag?.let { Modifier.testTag(it) } ?: Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is tinted with the same content color as the card, so it changes color
            // along with the text on press, hover or selection.
            Icon(
                imageVector = ImageVector.vectorResource(id = iconId),
                contentDescription = "",
                tint = strokeColorState.contentColor,
            )
            // The gap between icon and title uses w.snackbarMaxWidth, the same value used for the
            // title's end padding.
            Spacer(
                modifier =
                Modifier
                    .width(
                        w.snackbarMaxWidth,
                    ),
            )
            // The title is wrapped as an AnnotatedString and drawn with the tab-label typography.
            LiskovText(
                AnnotatedString(tab.title),
                LiskovTextVariant.Regular,
                Modifier
                    .padding(
                        end = w.snackbarMaxWidth,
                    ),
                LiskovTypography.primarySansLf.tabLabel,
            )
        }
    }
}
