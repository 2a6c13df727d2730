/*
 * Navigation event that carries one flag and has value semantics. Two instances are equal exactly
 * when their isOnboarding flags match, and the hash is the flag's Boolean hash, so it agrees with
 * equals.
 */
package paywall;

public final class NavigateToLanneRix extends PaywallNavigationEvent {
    public final boolean isOnboarding;

    public NavigateToLanneRix(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    @Override
    public final String toString() {
        return "NavigateToLanneRix(isOnboarding=" + this.isOnboarding + ")";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isOnboarding);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToLanneRix)) {
            return false;
        }
        NavigateToLanneRix navigateToLanneRix = (NavigateToLanneRix) other;
        return this.isOnboarding == navigateToLanneRix.isOnboarding;
    }
}
