package app.entitlement.iap;

import app.textmenu2.Utils;
import app.transition.HashUtils;
import app.util3.TextHelpers;

/**
 * Ten purchase flags, five direct and five in-app, compared and hashed as one value.
 */
public final class Entitlements {

    public final boolean directCore;
    public final boolean directEspresso;
    public final boolean directInsider;
    public final boolean directNewsletter;
    public final boolean directPodcast;
    public final boolean iapCore;
    public final boolean iapEspresso;
    public final boolean iapInsider;
    public final boolean iapNewsletter;
    public final boolean iapPodcast;

    /**
     * Parameter order is espresso, podcast, core, insider, newsletter, direct flags first. This
     * differs from the field order, and swapped booleans still compile.
     */
    public Entitlements(boolean directEspresso, boolean directPodcast, boolean directCore, boolean directInsider, boolean directNewsletter, boolean iapEspresso, boolean iapPodcast, boolean iapCore, boolean iapInsider, boolean iapNewsletter) {
        this.directEspresso = directEspresso;
        this.directPodcast = directPodcast;
        this.directCore = directCore;
        this.directInsider = directInsider;
        this.directNewsletter = directNewsletter;
        this.iapEspresso = iapEspresso;
        this.iapPodcast = iapPodcast;
        this.iapCore = iapCore;
        this.iapInsider = iapInsider;
        this.iapNewsletter = iapNewsletter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Entitlements)) {
            return false;
        }
        Entitlements entitlements = (Entitlements) obj;
        // All ten flags take part. A new flag must be added here and in hashCode to keep the two
        // consistent.
        return this.directEspresso == entitlements.directEspresso && this.directPodcast == entitlements.directPodcast && this.directCore == entitlements.directCore && this.directInsider == entitlements.directInsider && this.directNewsletter == entitlements.directNewsletter && this.iapEspresso == entitlements.iapEspresso && this.iapPodcast == entitlements.iapPodcast && this.iapCore == entitlements.iapCore && this.iapInsider == entitlements.iapInsider && this.iapNewsletter == entitlements.iapNewsletter;
    }

    @Override
    public final int hashCode() {
        // iapNewsletter is added last instead of being combined, yet it still changes the hash.
        return Boolean.hashCode(this.iapNewsletter) + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.directEspresso) * 31, 31, this.directPodcast), 31, this.directCore), 31, this.directInsider), 31, this.directNewsletter), 31, this.iapEspresso), 31, this.iapPodcast), 31, this.iapCore), 31, this.iapInsider);
    }

    @Override
    public final String toString() {
        // Prints the fields in constructor order and ends with a closing parenthesis.
        StringBuilder builder = ai.belmetor.bug.s_2.c("Entitlements(directEspresso=", ", directPodcast=", this.directEspresso, this.directPodcast, ", directCore=");
        TextHelpers.appendPair(builder, this.directCore, ", directInsider=", this.directInsider, ", directNewsletter=");
        TextHelpers.appendPair(builder, this.directNewsletter, ", iapEspresso=", this.iapEspresso, ", iapPodcast=");
        TextHelpers.appendPair(builder, this.iapPodcast, ", iapCore=", this.iapCore, ", iapInsider=");
        return Utils.appendBoolPair(builder, this.iapInsider, ", iapNewsletter=", this.iapNewsletter, ")");
    }
}
