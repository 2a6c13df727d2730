package editionrequests

/** Names one edition by its id. */
data class EditionIdRequest(val editionId: String)
