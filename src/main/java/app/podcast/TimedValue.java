/*
 * Pairs a long timestamp with a PodcastEpisode snapshot.
 */
package app.podcast;


public interface TimedValue {
   long timestamp();

   PodcastEpisode snapshot();
}
