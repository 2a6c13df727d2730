/*
 * What the For You downloads tab's screen, header and content-type sheet ask of its view model.
 */
package downloads

import app.scrollstate.ScrollSource
import marker.ContentType

sealed interface ForYouDownloadsAction : ScrollSource {
    /** The header's content-type label: opens (or closes) the content-type sheet. */
    data object ToggleContentTypeDropdown : ForYouDownloadsAction

    data object DismissSheet : ForYouDownloadsAction

    data class SelectType(val contentType: ContentType) : ForYouDownloadsAction

    data object DeleteAllClicked : ForYouDownloadsAction

    /** A downloaded edition's download badge: asks to delete the edition's downloads. */
    data class DownloadEdition(val editionId: String) : ForYouDownloadsAction

    data class OpenEdition(val editionId: String) : ForYouDownloadsAction

    data object SignIn : ForYouDownloadsAction

    data object Refresh : ForYouDownloadsAction

    /** An episode's play button, by the episode's audio (or episode) id. */
    data class PlayEpisode(val audioId: String) : ForYouDownloadsAction

    /** An episode's card, by the episode's audio (or article) id. */
    data class PlaySeries(val audioId: String) : ForYouDownloadsAction

    /** An episode's delete button, by the episode's audio (or episode) id. */
    data class DeleteSeries(val audioId: String) : ForYouDownloadsAction

    data object DeleteSelected : ForYouDownloadsAction

    /** An episode's more button, by the episode's id. */
    data class AddEpisodes(val episodeId: String) : ForYouDownloadsAction

    data object DismissDeleteDialog : ForYouDownloadsAction

    data object ConfirmDeleteEdition : ForYouDownloadsAction
}
