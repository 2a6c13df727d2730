package prompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

/**
 * A prompt that introduces a feature where it has nothing to show yet: a picture, a title and a
 * line of text, centred.
 */
@Composable
fun LiskovFeaturePrompt(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    imageResId: Int,
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(imageResId), contentDescription = null)
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.medium))
        Text(text = title, style = AppTypography.primarySansLf.body, color = AppTheme.colors.base.text, textAlign = TextAlign.Center)
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.small))
        Text(text = text, color = AppTheme.colors.base.text, textAlign = TextAlign.Center)
    }
}
