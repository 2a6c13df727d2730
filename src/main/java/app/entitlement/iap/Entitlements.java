package app.entitlement.iap;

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
        int result = Boolean.hashCode(this.directEspresso);
        result = result * 31 + Boolean.hashCode(this.directPodcast);
        result = result * 31 + Boolean.hashCode(this.directCore);
        result = result * 31 + Boolean.hashCode(this.directInsider);
        result = result * 31 + Boolean.hashCode(this.directNewsletter);
        result = result * 31 + Boolean.hashCode(this.iapEspresso);
        result = result * 31 + Boolean.hashCode(this.iapPodcast);
        result = result * 31 + Boolean.hashCode(this.iapCore);
        result = result * 31 + Boolean.hashCode(this.iapInsider);
        return result * 31 + Boolean.hashCode(this.iapNewsletter);
    }

    @Override
    public final String toString() {
        // Prints the fields in constructor order and ends with a closing parenthesis.
        return "Entitlements(directEspresso=" + this.directEspresso + ", directPodcast=" + this.directPodcast
                + ", directCore=" + this.directCore + ", directInsider=" + this.directInsider
                + ", directNewsletter=" + this.directNewsletter + ", iapEspresso=" + this.iapEspresso
                + ", iapPodcast=" + this.iapPodcast + ", iapCore=" + this.iapCore
                + ", iapInsider=" + this.iapInsider + ", iapNewsletter=" + this.iapNewsletter + ")";
    }
}
