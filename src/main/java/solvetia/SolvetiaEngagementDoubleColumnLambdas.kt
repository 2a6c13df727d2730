/*
 * Holds a composable row-content lambda for the double column engagement layout. It draws the
 * register button label as annotated text in the Tier1Two type scale, and the label is read from
 * string resources during composition.
 */
package solvetia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString

object SolvetiaEngagementDoubleColumnLambdas {
    /**
     * As a stored val, every access returns the same lambda instance.
     */
    val doubleColumnButtonLambda: @Composable RowScope.() -> Unit = { invokeDoubleColumnButton() }

    @Composable
    private fun RowScope.invokeDoubleColumnButton() {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.solvetia_engagement_register_button)),
            typeScale = Tier1Two
        )
    }
}
