/*
 * Builds the free articles message. The counts 1 and 2 are spelled out with word resources and
 * other counts use digits, while the count itself also selects the plural form.
 */
package solvetia

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R

@Composable
fun getFreeArticlesText(remaining: Int): String {
    val context = LocalContext.current

    val numberString = when (remaining) {
        1 -> stringResource(R.string.word_one)
        2 -> stringResource(R.string.word_two)
        else -> remaining.toString()
    }

    // For remaining = 2, the plural form for 2 is filled with the word_two text; for remaining =
    // 0, it is filled with "0".
    return context.resources.getQuantityString(
        R.plurals.solvetia_free_articles_text,
        remaining,
        numberString
    )
}
