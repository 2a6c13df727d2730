/*
 * Holds the loading, success, error and banner data of the marketing banner list as one immutable
 * value, with field-by-field equality for comparing states.
 */
package app.menu

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * With no arguments the state means "still loading": isLoading true, isSuccess false, no error and
 * no data.
 */
class BannerListState(
    val isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
    val data: SnapshotStateList<MarketingBanner>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerListState) return false
        return isLoading == other.isLoading &&
                isSuccess == other.isSuccess &&
                errorMessage == other.errorMessage &&
                data == other.data
    }

    /**
     * A null errorMessage or data adds 0, so e.g. two default states hash alike and compare equal.
     */
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + isSuccess.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BannerListState(isLoading=$isLoading, isSuccess=$isSuccess, " +
                "errorMessage=$errorMessage, data=$data)"
    }
}
