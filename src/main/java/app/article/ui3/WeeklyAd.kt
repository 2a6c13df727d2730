/*
 * Ad content event wrapping an optional AdResponse, with equality based only on that response.
 */
package app.article.ui3

import advertising.AdResponse

// The ad view is never stored here, so it always compares, hashes and prints as null.
data class WeeklyAd(
    val advertisement: AdResponse?,
) : ArticleContentEvent() {
    override fun toString(): String {
        val ad = this.advertisement
        return "WeeklyAd(advertisement=$ad, adView=null)"
    }

    /**
     * A null advertisement hashes to 0, and every hash is multiplied by 31 as if a second,
     * always-null field followed.
     */
    override fun hashCode(): Int = (this.advertisement?.hashCode() ?: 0) * 31

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WeeklyAd) {
            return false
        }
        val that = other
        return this.advertisement == that.advertisement
    }
}
