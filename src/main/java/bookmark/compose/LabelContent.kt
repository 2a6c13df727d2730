package bookmark.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.priraro.lamarr.R

/** The line above the saved articles that says what the list holds. */
@Composable
fun LabelContent(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.bookmark_label),
        modifier = modifier.fillMaxWidth().padding(horizontal = AppTheme.dimen.layout.horizontalMargin),
        color = AppTheme.colors.base.text,
    )
}
