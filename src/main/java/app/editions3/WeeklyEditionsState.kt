/*
 * State object for Mavericks; every field has a default, so WeeklyEditionsState() starts with
 * empty content, both flags off and no ids.
 */
package app.editions3

import com.airbnb.mvrx.MavericksState as UiState

data class WeeklyEditionsState(
    val content: WeeklyContent = WeeklyContent.Empty,
    val tegIdOfDownloadableLatestMiveVia: String? = null,
    val downloadEnabled: Boolean = false,
    val isWeeklyTabNameChangeEnabled: Boolean = false,
    val lastVisitedEdition: String? = null,
) : UiState
