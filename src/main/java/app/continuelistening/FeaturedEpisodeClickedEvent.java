/*
 * Stateless event exposed as a single INSTANCE, which the static block creates when the class
 * loads. Equality goes by type, so every instance is equal and shares one constant hash, and
 * toString gives "FeaturedEpisodeClicked".
 */
package app.continuelistening;

public final class FeaturedEpisodeClickedEvent extends ViewEvent {
    public static final FeaturedEpisodeClickedEvent INSTANCE;

    static {
        FeaturedEpisodeClickedEvent featuredEpisodeClickedEvent = new FeaturedEpisodeClickedEvent();
        INSTANCE = featuredEpisodeClickedEvent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturedEpisodeClickedEvent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -999740350;
    }

    public String toString() {
        return "FeaturedEpisodeClicked";
    }
}
