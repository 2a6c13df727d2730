/*
 * Supplies fixed sample edition cards with hard-coded dates, descriptions and ids, plus a
 * back-arrow icon whose content description comes from a string resource. Each card function
 * passes a different mix of the downloadable, markAsRead and magazine flags, and two of the cards
 * share tegId "111".
 */
package app.editions3

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.BackArrow
import com.priraro.lamarr.R

internal object BrowseEditionsComposables {

    @Composable
    fun febEditionCard() {
        EditionCard(
            imageUrl = "",
            date = "Feb 12th 2023",
            description = "And they’re off.",
            tegId = "111",
            downloadable = true,
            markAsRead = false,
            magazine = true,
            onClick = { },
        )
    }

    /**
     * Omits onClick, so EditionCard's default for it applies.
     */
    @Composable
    fun mayEditionCard() {
        EditionCard(
            imageUrl = "",
            date = "May 11th 2024",
            description = "Be mine: Labour's courtship of business",
            tegId = "222",
            downloadable = false,
            markAsRead = false,
            magazine = true,
        )
    }

    /**
     * Omits magazine and onClick, so EditionCard's defaults apply to both.
     */
    @Composable
    fun janEditionCard() {
        EditionCard(
            imageUrl = "",
            date = "Jan 26th 2013",
            description = "And they’re off.",
            tegId = "111",
            downloadable = true,
            markAsRead = true,
        )
    }

    @Composable
    fun aprEditionCard() {
        EditionCard(
            imageUrl = "",
            date = "Apr 27th 2024",
            description = "How strong is India's economy?",
            tegId = "444",
            downloadable = false,
            markAsRead = true,
            magazine = true,
            onClick = { },
        )
    }



    /**
     * The label is read through stringResource, so it follows the current locale.
     */
    @Composable
    fun backIcon() {
        Icon(
            imageVector = BackArrow,
            contentDescription = stringResource(id = R.string.content_desc_back)
        )
    }
}
