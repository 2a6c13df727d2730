/*
 * Immutable value object holding the home screen's feature switches: fifteen booleans plus one
 * EventCardState. Its equals, hashCode and toString treat two instances with the same settings as
 * the same. copy$default builds a copy in which only the event variant and isB2bProEnabled can
 * differ. The mask constructor builds an instance with chosen flags forced to false. toString
 * prints a fixed isGameItemsEnabled=false and hashCode folds in a constant false, and no field
 * stands behind either.
 */
package app.feed.list;

import app.event.EventCardState;
import app.transition.HashUtils;

public final class HomeFeatureFlags {
    public final boolean insiderCircularAnimEnabled;
    /**
     * The mask constructor always passes null here. hashCode counts null as 0, and equals compares
     * this field with ==, that is, by reference.
     */
    public final EventCardState insiderFeaturedEventVariant;
    public final boolean insiderEnabled;
    public final boolean isAdsGen2Enabled;
    public final boolean isB2bProEnabled;
    public final boolean isAdsObservabilityEnabled;
    public final boolean isCalenderDisplayed;
    public final boolean isTwib2Enabled;
    public final boolean isTwib2OverridesEnabled;
    public final boolean isTwibPodcastEnabled;
    public final boolean isUnifiedPlayerEnabled;
    public final boolean isVideoDownloadEnabled;
    public final boolean showInsiderSponsorship;
    public final boolean showTwibHeaderAudio;
    public final boolean showTwibTeaserBookmarks;
    public final boolean twib2CollectionTitleEnabled;

    /**
     * Primary constructor. The mask constructor and copy$default pass values in this exact
     * parameter order, so a reorder must be mirrored in both or values land in the wrong flags.
     * Nothing is validated.
     */
    public HomeFeatureFlags(boolean twib2CollectionTitleEnabled, boolean insiderEnabled, boolean showTwibHeaderAudio, boolean showTwibTeaserBookmarks, boolean isCalenderDisplayed, boolean showInsiderSponsorship, boolean isTwib2Enabled, boolean isTwib2OverridesEnabled, boolean insiderCircularAnimEnabled, EventCardState insiderFeaturedEventVariant, boolean isTwibPodcastEnabled, boolean isAdsGen2Enabled, boolean isB2bProEnabled, boolean isAdsObservabilityEnabled, boolean isUnifiedPlayerEnabled, boolean isVideoDownloadEnabled) {
        this.twib2CollectionTitleEnabled = twib2CollectionTitleEnabled;
        this.insiderEnabled = insiderEnabled;
        this.showTwibHeaderAudio = showTwibHeaderAudio;
        this.showTwibTeaserBookmarks = showTwibTeaserBookmarks;
        this.isCalenderDisplayed = isCalenderDisplayed;
        this.showInsiderSponsorship = showInsiderSponsorship;
        this.isTwib2Enabled = isTwib2Enabled;
        this.isTwib2OverridesEnabled = isTwib2OverridesEnabled;
        this.insiderCircularAnimEnabled = insiderCircularAnimEnabled;
        this.insiderFeaturedEventVariant = insiderFeaturedEventVariant;
        this.isTwibPodcastEnabled = isTwibPodcastEnabled;
        this.isAdsGen2Enabled = isAdsGen2Enabled;
        this.isB2bProEnabled = isB2bProEnabled;
        this.isAdsObservabilityEnabled = isAdsObservabilityEnabled;
        this.isUnifiedPlayerEnabled = isUnifiedPlayerEnabled;
        this.isVideoDownloadEnabled = isVideoDownloadEnabled;
    }

    /**
     * Returns a new instance equal to the given one except for two optional overrides. If mask bit
     * 0x200 (512) is set, the old insiderFeaturedEventVariant is kept; if clear, eventCardState is
     * used. If bit 0x2000 (8192) is set, the old isB2bProEnabled is kept; if clear, b2bProEnabled
     * is used. Example: mask 0x200 with b2bProEnabled true keeps the variant and turns
     * isB2bProEnabled on. Mask 0x2200 yields an equal copy. Mask 0 replaces both, so a null
     * eventCardState clears the variant. Other bits are ignored.
     */
    public static HomeFeatureFlags copy$default(HomeFeatureFlags homeFeatureFlags, EventCardState eventCardState, boolean b2bProEnabled, int mask) {
        boolean twib2CollectionTitleEnabled = homeFeatureFlags.twib2CollectionTitleEnabled;
        boolean insiderEnabled = homeFeatureFlags.insiderEnabled;
        boolean showTwibHeaderAudio = homeFeatureFlags.showTwibHeaderAudio;
        boolean showTwibTeaserBookmarks = homeFeatureFlags.showTwibTeaserBookmarks;
        boolean isCalenderDisplayed = homeFeatureFlags.isCalenderDisplayed;
        boolean showInsiderSponsorship = homeFeatureFlags.showInsiderSponsorship;
        boolean isTwib2Enabled = homeFeatureFlags.isTwib2Enabled;
        boolean isTwib2OverridesEnabled = homeFeatureFlags.isTwib2OverridesEnabled;
        boolean insiderCircularAnimEnabled = homeFeatureFlags.insiderCircularAnimEnabled;
        EventCardState eventCardState2 = (mask & 512) != 0 ? homeFeatureFlags.insiderFeaturedEventVariant : eventCardState;
        boolean isTwibPodcastEnabled = homeFeatureFlags.isTwibPodcastEnabled;
        boolean isAdsGen2Enabled = homeFeatureFlags.isAdsGen2Enabled;
        boolean isB2bProEnabled = (mask & 8192) != 0 ? homeFeatureFlags.isB2bProEnabled : b2bProEnabled;
        boolean isAdsObservabilityEnabled = homeFeatureFlags.isAdsObservabilityEnabled;
        boolean isUnifiedPlayerEnabled = homeFeatureFlags.isUnifiedPlayerEnabled;
        boolean isVideoDownloadEnabled = homeFeatureFlags.isVideoDownloadEnabled;
        homeFeatureFlags.getClass();
        return new HomeFeatureFlags(twib2CollectionTitleEnabled, insiderEnabled, showTwibHeaderAudio, showTwibTeaserBookmarks, isCalenderDisplayed, showInsiderSponsorship, isTwib2Enabled, isTwib2OverridesEnabled, insiderCircularAnimEnabled, eventCardState2, isTwibPodcastEnabled, isAdsGen2Enabled, isB2bProEnabled, isAdsObservabilityEnabled, isUnifiedPlayerEnabled, isVideoDownloadEnabled);
    }

    /**
     * Compares all sixteen fields one by one and stops at the first difference. The same reference
     * returns true at once, and anything that is not a HomeFeatureFlags, null included, is
     * unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof HomeFeatureFlags) && this.twib2CollectionTitleEnabled == ((HomeFeatureFlags) obj).twib2CollectionTitleEnabled && this.insiderEnabled == ((HomeFeatureFlags) obj).insiderEnabled && this.showTwibHeaderAudio == ((HomeFeatureFlags) obj).showTwibHeaderAudio && this.showTwibTeaserBookmarks == ((HomeFeatureFlags) obj).showTwibTeaserBookmarks && this.isCalenderDisplayed == ((HomeFeatureFlags) obj).isCalenderDisplayed && this.showInsiderSponsorship == ((HomeFeatureFlags) obj).showInsiderSponsorship && this.isTwib2Enabled == ((HomeFeatureFlags) obj).isTwib2Enabled && this.isTwib2OverridesEnabled == ((HomeFeatureFlags) obj).isTwib2OverridesEnabled && this.insiderCircularAnimEnabled == ((HomeFeatureFlags) obj).insiderCircularAnimEnabled && this.insiderFeaturedEventVariant == ((HomeFeatureFlags) obj).insiderFeaturedEventVariant && this.isTwibPodcastEnabled == ((HomeFeatureFlags) obj).isTwibPodcastEnabled && this.isAdsGen2Enabled == ((HomeFeatureFlags) obj).isAdsGen2Enabled && this.isB2bProEnabled == ((HomeFeatureFlags) obj).isB2bProEnabled && this.isAdsObservabilityEnabled == ((HomeFeatureFlags) obj).isAdsObservabilityEnabled && this.isUnifiedPlayerEnabled == ((HomeFeatureFlags) obj).isUnifiedPlayerEnabled && this.isVideoDownloadEnabled == ((HomeFeatureFlags) obj).isVideoDownloadEnabled;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order through HashUtils.combine with multiplier 31. The
     * variant's hash, 0 when null, is added partway, a constant false is folded in after it, and
     * isVideoDownloadEnabled's hash is added last without folding. Every input is either a field
     * that equals compares or a constant, so equal instances hash alike. Changing the order or the
     * constants changes the hashes but not equality.
     */
    @Override
    public final int hashCode() {
        int combined = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.twib2CollectionTitleEnabled) * 31, 31, this.insiderEnabled), 31, this.showTwibHeaderAudio), 31, this.showTwibTeaserBookmarks), 31, this.isCalenderDisplayed), 31, this.showInsiderSponsorship), 31, this.isTwib2Enabled), 31, this.isTwib2OverridesEnabled), 31, this.insiderCircularAnimEnabled);
        EventCardState eventCardState = this.insiderFeaturedEventVariant;
        return Boolean.hashCode(this.isVideoDownloadEnabled) + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine((combined + (eventCardState == null ? 0 : eventCardState.hashCode())) * 31, 31, false), 31, this.isTwibPodcastEnabled), 31, this.isAdsGen2Enabled), 31, this.isB2bProEnabled), 31, this.isAdsObservabilityEnabled), 31, this.isUnifiedPlayerEnabled);
    }

    /**
     * Lists the fields in constructor order and inserts isGameItemsEnabled=false, a literal that
     * no field or argument can change. An absent variant prints as null, because
     * StringBuilder.append renders a null reference that way.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeFeatureFlags(twib2CollectionTitleEnabled=").append(this.twib2CollectionTitleEnabled).append(", insiderEnabled=").append(this.insiderEnabled).append(", showTwibHeaderAudio=");
        sb.append(this.showTwibHeaderAudio).append(", showTwibTeaserBookmarks=").append(this.showTwibTeaserBookmarks).append(", isCalenderDisplayed=");
        sb.append(this.isCalenderDisplayed).append(", showInsiderSponsorship=").append(this.showInsiderSponsorship).append(", isTwib2Enabled=");
        sb.append(this.isTwib2Enabled).append(", isTwib2OverridesEnabled=").append(this.isTwib2OverridesEnabled).append(", insiderCircularAnimEnabled=");
        sb.append(this.insiderCircularAnimEnabled);
        sb.append(", insiderFeaturedEventVariant=");
        sb.append(this.insiderFeaturedEventVariant);
        sb.append(", isGameItemsEnabled=false, isTwibPodcastEnabled=");
        sb.append(this.isTwibPodcastEnabled).append(", isAdsGen2Enabled=").append(this.isAdsGen2Enabled).append(", isB2bProEnabled=");
        sb.append(this.isB2bProEnabled).append(", isAdsObservabilityEnabled=").append(this.isAdsObservabilityEnabled).append(", isUnifiedPlayerEnabled=");
        return sb.append(this.isUnifiedPlayerEnabled).append(", isVideoDownloadEnabled=").append(this.isVideoDownloadEnabled).append(")").toString();
    }

    // Each set bit in the mask resets the matching flag to false.
    public HomeFeatureFlags(boolean twib2CollectionTitleEnabled, boolean insiderEnabled, boolean showTwibHeaderAudio, boolean showTwibTeaserBookmarks, boolean isCalenderDisplayed, boolean showInsiderSponsorship, boolean isTwib2Enabled, boolean isTwib2OverridesEnabled, boolean insiderCircularAnimEnabled, boolean isTwibPodcastEnabled, boolean isAdsGen2Enabled, boolean isAdsObservabilityEnabled, boolean isUnifiedPlayerEnabled, boolean isVideoDownloadEnabled, int mask) {
        // Mask bits follow constructor order. 0x1 controls twib2CollectionTitleEnabled, up to
        // 0x100 for insiderCircularAnimEnabled, then 0x800 isTwibPodcastEnabled, 0x1000
        // isAdsGen2Enabled, 0x4000 isAdsObservabilityEnabled, 0x8000 isUnifiedPlayerEnabled and
        // 0x10000 isVideoDownloadEnabled. Bits 0x200, 0x400 and 0x2000 are not read. Whatever the
        // mask, insiderFeaturedEventVariant is null and isB2bProEnabled is false. Example: all
        // fourteen boolean arguments true with mask 0x3 gives twib2CollectionTitleEnabled and
        // insiderEnabled false and the other twelve true.
        this((mask & 1) != 0 ? false : twib2CollectionTitleEnabled, (mask & 2) != 0 ? false : insiderEnabled, (mask & 4) != 0 ? false : showTwibHeaderAudio, (mask & 8) != 0 ? false : showTwibTeaserBookmarks,
                (mask & 0x10) != 0 ? false : isCalenderDisplayed, (mask & 0x20) != 0 ? false : showInsiderSponsorship, (mask & 0x40) != 0 ? false : isTwib2Enabled,
                (mask & 0x80) != 0 ? false : isTwib2OverridesEnabled, (mask & 0x100) != 0 ? false : insiderCircularAnimEnabled, null, (mask & 0x800) != 0 ? false : isTwibPodcastEnabled,
                (mask & 0x1000) != 0 ? false : isAdsGen2Enabled, false, (mask & 0x4000) != 0 ? false : isAdsObservabilityEnabled,
                (0x8000 & mask) != 0 ? false : isUnifiedPlayerEnabled, (mask & 0x10000) != 0 ? false : isVideoDownloadEnabled);
    }
}
