/*
 * Holds composable lambdas for a sticky bottom bar. Three row-scoped slots render text buttons,
 * and one slot that takes padding renders an empty full-size column. Each public field only calls
 * one private composable.
 */
package app.ui.stickybar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.text.TextOnlyTextButtonContent
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import ui.button.primary.TextOnlyPrimaryButtonContent

object StickyBottomBarComposables {
    val baseDismissLambda: @Composable RowScope.() -> Unit = {
        baseDismissContent()
    }

    /**
     * The PaddingValues argument is ignored, and the column does not apply it.
     */
    val fillColumnLambda: @Composable (PaddingValues) -> Unit = {
        fillColumnContent()
    }

    /**
     * Renders the same Dismiss text button as baseDismissLambda.
     */
    val londonDismissLambda: @Composable RowScope.() -> Unit = {
        londonDismissContent()
    }

    /**
     * Unlike the two dismiss slots, this one uses the primary-style button content.
     */
    val turnOnNotificationsLambda: @Composable RowScope.() -> Unit = {
        turnOnNotificationsContent()
    }

    @Composable
    private fun RowScope.baseDismissContent() {
        TextOnlyTextButtonContent(AnnotatedText("Dismiss"))
    }

    @Composable
    private fun fillColumnContent() {
        // Fills the available width and height but has no children, so it only takes up space.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
        }
    }

    @Composable
    private fun RowScope.londonDismissContent() {
        TextOnlyTextButtonContent(AnnotatedText("Dismiss"))
    }

    @Composable
    private fun RowScope.turnOnNotificationsContent() {
        TextOnlyPrimaryButtonContent(AnnotatedText("Turn on notifications"))
    }
}
