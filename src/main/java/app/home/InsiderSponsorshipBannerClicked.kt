/*
 * Holds a sponsorship banner's source, optional link and name. A null link adds 0 to the hash, and
 * the generated equals still compares all three.
 */
package app.home

import app.foryou.SponsorshipSource

data class InsiderSponsorshipBannerClicked(
    val source: SponsorshipSource,
    val link: String?,
    val name: String,
) : BookmarkToggleLambda() {
    // Hashed and printed in link, name, source order.
    override fun hashCode(): Int =
        ((link?.hashCode() ?: 0) * 31 + name.hashCode()) * 31 + source.hashCode()

    override fun toString(): String =
        "InsiderSponsorshipBannerClicked(link=$link, name=$name, source=$source)"
}
