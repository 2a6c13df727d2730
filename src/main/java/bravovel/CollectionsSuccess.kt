/*
 * Success form of the collections state, holding the preference sections the page lists.
 */
package bravovel

import app.preference.model.PreferenceSection
import app.torlalia.compose.UiState as CollectionsState

data class CollectionsSuccess(
    val collections: List<PreferenceSection>
) : CollectionsState() {
    override fun toString(): String = "Success(collections=$collections)"
}
