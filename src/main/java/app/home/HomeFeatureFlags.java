/*
 * Bundles the home screen's feature switches into one immutable value: sixteen booleans plus one
 * VideoLayoutOptions variant. The home content lambdas pass this value on to their composables.
 * Instances come from three places: the full constructor, the bit-masked constructor that forces
 * chosen flags off, or copy$default, which rebuilds an instance changing only
 * showPodcastSponsorship, insiderFeaturedEventVariant and isB2bProEnabled. equals and hashCode
 * cover every field, so two instances with the same settings compare equal and hash alike.
 * toString lists the fields in declaration order and adds a fixed isGameItemsEnabled=false entry
 * that no field backs.
 */
package app.home;

import ai.belmetor.bug.s;

import app.broadcast.VideoLayoutOptions;
import app.di4.ComposeErrorFactory;
import sr.monitoring.ResourceStrings;
import app.util.HashHelper;

public final class HomeFeatureFlags {
    public final boolean twib2CollectionTitleEnabled;
    public final boolean insiderEnabled;
    public final boolean showTwibHeaderAudio;
    public final boolean showTwibTeaserBookmarks;
    public final boolean isCalenderDisplayed;
    public final boolean showInsiderSponsorship;
    public final boolean showPodcastSponsorship;
    public final boolean isTwib2Enabled;
    public final boolean isTwib2OverridesEnabled;
    public final boolean insiderCircularAnimEnabled;
    /**
     * May be null: the masked constructor always passes null, and hashCode maps null to 0.
     */
    public final VideoLayoutOptions insiderFeaturedEventVariant;
    public final boolean isTwibPodcastEnabled;
    public final boolean isAdsGen2Enabled;
    public final boolean isB2bProEnabled;
    public final boolean isAdsObservabilityEnabled;
    public final boolean isUnifiedPlayerEnabled;
    public final boolean isVideoDownloadEnabled;

    /**
     * Stores every argument as given, with no checks; the masked constructor and copy$default both
     * end here.
     */
    public HomeFeatureFlags(boolean twib2CollectionTitleEnabled, boolean insiderEnabled, boolean showTwibHeaderAudio, boolean showTwibTeaserBookmarks, boolean isCalenderDisplayed, boolean showInsiderSponsorship, boolean showPodcastSponsorship, boolean isTwib2Enabled, boolean isTwib2OverridesEnabled, boolean insiderCircularAnimEnabled, VideoLayoutOptions insiderFeaturedEventVariant, boolean isTwibPodcastEnabled, boolean isAdsGen2Enabled, boolean isB2bProEnabled, boolean isAdsObservabilityEnabled, boolean isUnifiedPlayerEnabled, boolean isVideoDownloadEnabled) {
        this.twib2CollectionTitleEnabled = twib2CollectionTitleEnabled;
        this.insiderEnabled = insiderEnabled;
        this.showTwibHeaderAudio = showTwibHeaderAudio;
        this.showTwibTeaserBookmarks = showTwibTeaserBookmarks;
        this.isCalenderDisplayed = isCalenderDisplayed;
        this.showInsiderSponsorship = showInsiderSponsorship;
        this.showPodcastSponsorship = showPodcastSponsorship;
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

    // Bits in i mark arguments to be replaced by their default (false); showPodcastSponsorship,
    // insiderFeaturedEventVariant and isB2bProEnabled always take their defaults here.
    public HomeFeatureFlags(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, boolean z10, boolean z11, boolean z12, boolean z13, boolean z14, int i) {
        // Bit mapping: z to z6 use bits 1 to 32; z7 to z9 use 128, 256 and 512; z10 to z14 use
        // 4096, 8192, 32768, 65536 and 131072. Bits 64, 1024 and 16384, the ones copy$default
        // reads, are not tested here. Example: i = 3 turns off twib2CollectionTitleEnabled and
        // insiderEnabled whatever z and z2 say, while i = 0 keeps every z.
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? false : z3, (i & 8) != 0 ? false : z4, (i & 16) != 0 ? false : z5, (i & 32) != 0 ? false : z6, false, (i & 128) != 0 ? false : z7, (i & 256) != 0 ? false : z8, (i & 512) != 0 ? false : z9, null, (i & 4096) != 0 ? false : z10, (i & 8192) != 0 ? false : z11, false, (32768 & i) != 0 ? false : z12, (65536 & i) != 0 ? false : z13, (i & 131072) != 0 ? false : z14);
    }

    /**
     * Returns a new instance with every field copied from instance except three. For each of
     * those, a set bit in i keeps the instance's value and a clear bit takes the argument: 64 for
     * showPodcastSponsorship, 1024 for insiderFeaturedEventVariant, 16384 for isB2bProEnabled.
     * Example: copy$default(f, true, null, false, 1024) keeps f's variant and sets the other two
     * to true and false. A set bit here means the reverse of a set bit in the masked constructor,
     * where it forces false. instance must be non-null, since its fields are read at once.
     */
    public static HomeFeatureFlags copy$default(HomeFeatureFlags instance, boolean showPodcastSponsorship, VideoLayoutOptions insiderFeaturedEventVariant, boolean isB2bProEnabled, int i) {
        boolean twib2CollectionTitleEnabled = instance.twib2CollectionTitleEnabled,
                insiderEnabled = instance.insiderEnabled,
                showTwibHeaderAudio = instance.showTwibHeaderAudio,
                showTwibTeaserBookmarks = instance.showTwibTeaserBookmarks,
                isCalenderDisplayed = instance.isCalenderDisplayed,
                showInsiderSponsorship = instance.showInsiderSponsorship,
                isTwib2Enabled = instance.isTwib2Enabled,
                isTwib2OverridesEnabled = instance.isTwib2OverridesEnabled,
                insiderCircularAnimEnabled = instance.insiderCircularAnimEnabled,
                isTwibPodcastEnabled = instance.isTwibPodcastEnabled,
                isAdsGen2Enabled = instance.isAdsGen2Enabled,
                isAdsObservabilityEnabled = instance.isAdsObservabilityEnabled,
                isUnifiedPlayerEnabled = instance.isUnifiedPlayerEnabled,
                isVideoDownloadEnabled = instance.isVideoDownloadEnabled;
        return new HomeFeatureFlags(twib2CollectionTitleEnabled, insiderEnabled, showTwibHeaderAudio,
                showTwibTeaserBookmarks, isCalenderDisplayed, showInsiderSponsorship,
                (i & 64) != 0 ? instance.showPodcastSponsorship : showPodcastSponsorship,
                isTwib2Enabled, isTwib2OverridesEnabled, insiderCircularAnimEnabled,
                (i & 1024) != 0 ? instance.insiderFeaturedEventVariant : insiderFeaturedEventVariant,
                isTwibPodcastEnabled, isAdsGen2Enabled,
                (i & 16384) != 0 ? instance.isB2bProEnabled : isB2bProEnabled,
                isAdsObservabilityEnabled, isUnifiedPlayerEnabled, isVideoDownloadEnabled);

    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references are equal at once. Otherwise obj must be a HomeFeatureFlags and
        // every field must match, and the first mismatch returns false.
        if (this != obj) {
            if (obj instanceof HomeFeatureFlags) {
                HomeFeatureFlags newFlags = (HomeFeatureFlags) obj;
                // insiderFeaturedEventVariant is compared with != on references, not with
                // equals(). It therefore matches only when both sides hold the same object or both
                // are null.
                if (this.twib2CollectionTitleEnabled != newFlags.twib2CollectionTitleEnabled
                        || this.insiderEnabled != newFlags.insiderEnabled
                        || this.showTwibHeaderAudio != newFlags.showTwibHeaderAudio
                        || this.showTwibTeaserBookmarks != newFlags.showTwibTeaserBookmarks
                        || this.isCalenderDisplayed != newFlags.isCalenderDisplayed
                        || this.showInsiderSponsorship != newFlags.showInsiderSponsorship
                        || this.showPodcastSponsorship != newFlags.showPodcastSponsorship
                        || this.isTwib2Enabled != newFlags.isTwib2Enabled
                        || this.isTwib2OverridesEnabled != newFlags.isTwib2OverridesEnabled
                        || this.insiderCircularAnimEnabled != newFlags.insiderCircularAnimEnabled
                        || this.insiderFeaturedEventVariant != newFlags.insiderFeaturedEventVariant) {
                    return false;
                }
                if (this.isTwibPodcastEnabled != newFlags.isTwibPodcastEnabled
                        || this.isAdsGen2Enabled != newFlags.isAdsGen2Enabled
                        || this.isB2bProEnabled != newFlags.isB2bProEnabled) {
                    return false;
                }
                if (this.isAdsObservabilityEnabled != newFlags.isAdsObservabilityEnabled
                        || this.isUnifiedPlayerEnabled != newFlags.isUnifiedPlayerEnabled) {
                    return false;
                }
                return this.isVideoDownloadEnabled == newFlags.isVideoDownloadEnabled;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through
        // HashHelper.combineBoolean, so a field's place affects the result. Every field that
        // equals compares takes part, so equal instances get equal hashes.
        int value = Boolean.hashCode(this.twib2CollectionTitleEnabled) * 31;
        value = HashHelper.combineBoolean(value, 31, this.insiderEnabled);
        value = HashHelper.combineBoolean(value, 31, this.showTwibHeaderAudio);
        value = HashHelper.combineBoolean(value, 31, this.showTwibTeaserBookmarks);
        value = HashHelper.combineBoolean(value, 31, this.isCalenderDisplayed);
        value = HashHelper.combineBoolean(value, 31, this.showInsiderSponsorship);
        value = HashHelper.combineBoolean(value, 31, this.showPodcastSponsorship);
        value = HashHelper.combineBoolean(value, 31, this.isTwib2Enabled);
        value = HashHelper.combineBoolean(value, 31, this.isTwib2OverridesEnabled);
        value = HashHelper.combineBoolean(value, 31, this.insiderCircularAnimEnabled);
        VideoLayoutOptions insiderFeaturedEventVariant = this.insiderFeaturedEventVariant;
        // Added directly rather than through combineBoolean, with null counting as 0; the next
        // line then multiplies by 31 itself before its combine step.
        value += (insiderFeaturedEventVariant == null ? 0 : insiderFeaturedEventVariant.hashCode());
        // isGameItemsEnabled is always false
        value = HashHelper.combineBoolean(value * 31, 31, false);
        value = HashHelper.combineBoolean(value, 31, this.isTwibPodcastEnabled);
        value = HashHelper.combineBoolean(value, 31, this.isAdsGen2Enabled);
        value = HashHelper.combineBoolean(value, 31, this.isB2bProEnabled);
        value = HashHelper.combineBoolean(value, 31, this.isAdsObservabilityEnabled);
        value = HashHelper.combineBoolean(value, 31, this.isUnifiedPlayerEnabled);
        // The last field's hash is added without a further multiply.
        return Boolean.hashCode(this.isVideoDownloadEnabled) + value;
    }

    @Override
    public final String toString() {
        // Each helper call ends by appending the label of the next value, so the following call or
        // append starts with that value. Moving a field means moving its label into the preceding
        // call.
        StringBuilder sb = s.c("HomeFeatureFlags(twib2CollectionTitleEnabled=", ", insiderEnabled=", this.twib2CollectionTitleEnabled, this.insiderEnabled, ", showTwibHeaderAudio=");
        ResourceStrings.appendBooleanPair(sb, this.showTwibHeaderAudio, ", showTwibTeaserBookmarks=", this.showTwibTeaserBookmarks, ", isCalenderDisplayed=");
        ResourceStrings.appendBooleanPair(sb, this.isCalenderDisplayed, ", showInsiderSponsorship=", this.showInsiderSponsorship, ", showPodcastSponsorship=");
        ResourceStrings.appendBooleanPair(sb, this.showPodcastSponsorship, ", isTwib2Enabled=", this.isTwib2Enabled, ", isTwib2OverridesEnabled=");
        ResourceStrings.appendBooleanPair(sb, this.isTwib2OverridesEnabled, ", insiderCircularAnimEnabled=", this.insiderCircularAnimEnabled, ", insiderFeaturedEventVariant=");
        sb.append(this.insiderFeaturedEventVariant);
        // Fixed text: no field backs isGameItemsEnabled, so it always prints false.
        sb.append(", isGameItemsEnabled=false, isTwibPodcastEnabled=");
        sb.append(this.isTwibPodcastEnabled);
        sb.append(", isAdsGen2Enabled=");
        ResourceStrings.appendBooleanPair(sb, this.isAdsGen2Enabled, ", isB2bProEnabled=", this.isB2bProEnabled, ", isAdsObservabilityEnabled=");
        ResourceStrings.appendBooleanPair(sb, this.isAdsObservabilityEnabled, ", isUnifiedPlayerEnabled=", this.isUnifiedPlayerEnabled, ", isVideoDownloadEnabled=");
        // Appends the last value and the closing parenthesis, and returns the finished string.
        return ComposeErrorFactory.finishWithBoolean(sb, this.isVideoDownloadEnabled, ")");
    }
}
