/*
 * Builds the localized free-articles message for a count, filling it with either a word or digits.
 */
package solvetia.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.priraro.lamarr.R
import androidx.compose.ui.res.stringResource

/**
 * Counts of one and two are spelled out as words; any other count is shown as digits.
 */
@Composable
internal fun getFreeArticlesText(number: Int): String {
    val context = LocalContext.current
    val numberWord = when (number) {
        1 -> stringResource(R.string.word_one)
        2 -> stringResource(R.string.word_two)
        else -> number.toString()
    }
    // The raw count selects the locale's plural form, while numberWord fills the format argument.
    // For a count of 5 the text shows "5"; for a count of 2 it shows the word resource.
    return context.resources.getQuantityString(
        R.plurals.solvetia_free_articles_text,
        number,
        numberWord,
    )
}
