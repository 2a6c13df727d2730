/*
 * Immutable screen state holding string resource ids, with defaulted title and description, while
 * promoItems has no default.
 */
package insider.createaccount

import app.event.InsiderPromo
import app.mvi.UiState
import com.priraro.lamarr.R

data class InsiderCreateAccountUiState(
    val title: Int = R.string.insider_create_account_welcome_message,
    val descriptionResId: Int? = R.string.insider_create_account_headline,
    val descriptionHighlightedResId: Int = R.string.brand_name_highlight,
    val promoItems: List<InsiderPromo>,
) : UiState
