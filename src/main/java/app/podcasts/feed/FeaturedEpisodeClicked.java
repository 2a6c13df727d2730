/*
 * Stateless UI event with one shared INSTANCE; every instance of the class equals every other one,
 * and all share one fixed hash code.
 */
package app.podcasts.feed;

public final class FeaturedEpisodeClicked extends UiEvent {
  public static final FeaturedEpisodeClicked INSTANCE = new FeaturedEpisodeClicked();

  @Override
  public final boolean equals(Object o) {
    return (this == o || o instanceof FeaturedEpisodeClicked);
  }

  @Override
  public final int hashCode() {
    return -999740350;
  }

  @Override
  public final String toString() {
    return "FeaturedEpisodeClicked";
  }
}
