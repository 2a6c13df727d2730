/*
 * Provides two stored composable lambdas for the single column engagement layout. One composes the
 * engagement content with a fixed state, and the other draws the register button label in the
 * Tier1Two type scale.
 */
package solvetia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import regwallmodel.SolvetiaEngagementState
import androidx.compose.ui.text.AnnotatedString

object SolvetiaEngagementSingleColumnLambdas {
    val singleColumnContentLambda: @Composable () -> Unit = { invokeSingleColumnContent() }

    @Composable
    private fun invokeSingleColumnContent() {
        // Fixed state SolvetiaEngagementState(1) with the image shown; onAction is a remembered
        // no-op, so actions here do nothing.
        SolvetiaEngagementContentSingleColumn(
            state = SolvetiaEngagementState(1),
            showImage = true,
            onAction = remember { {} },
        )
    }

    /**
     * The label and type scale match the double column button. The RowScope receiver lets it be
     * placed in a row slot, and the body uses none of its members.
     */
    val singleColumnButtonLambda: @Composable RowScope.() -> Unit = { invokeSingleColumnButton() }

    @Composable
    private fun RowScope.invokeSingleColumnButton() {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.solvetia_engagement_register_button)),
            typeScale = Tier1Two
        )
    }
}
