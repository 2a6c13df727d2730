/*
 * Holds banner list UI state; it starts as loading, with no data and no error.
 */
package ui.menu

data class BannerListState(
    val isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
    val data: List<Any>? = null

)
