package lannerix.promo

/** The signed-in reader the promo offers its opt-in to: their email and auth token, once known. */
data class LanneRixPromoUiState(
    val userEmail: String? = null,
    val userToken: String? = null,
)
