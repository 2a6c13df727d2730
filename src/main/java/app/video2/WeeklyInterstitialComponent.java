/*
 * Identifies the weekly interstitial component type through one shared instance, with equality by
 * class and a fixed hash.
 */
package app.video2;

import components.ComponentType;

/**
 * Singleton component type.
 */
public final class WeeklyInterstitialComponent extends ComponentType {
    public static final WeeklyInterstitialComponent instance = new WeeklyInterstitialComponent();

    @Override
    public boolean equals(Object o) {
        // Equality is by type alone, so any WeeklyInterstitialComponent matches and the constant
        // hashCode agrees with that.
        if (this == o) return true;
        if (!(o instanceof WeeklyInterstitialComponent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -616459988;
    }

    @Override
    public String toString() {
        return "WeeklyInterstitial";
    }
}
