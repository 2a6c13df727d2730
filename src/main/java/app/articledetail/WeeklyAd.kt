/*
 * Holds the state for a weekly advertisement, which may be null, and compares equal by the
 * advertisement alone.
 */
package app.articledetail

import app.ads.AdResponse

class WeeklyAd(
    val advertisement: AdResponse?
) : UiState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeeklyAd) return false

        return advertisement == other.advertisement
    }

    override fun hashCode(): Int {
        // A null advertisement hashes to 0, and any other is multiplied by 31.
        return (advertisement?.hashCode() ?: 0) * 31
    }

    override fun toString(): String {
        // The adView=null text is fixed and comes from no field.
        return "WeeklyAd(advertisement=${advertisement}, adView=null)"
    }
}
