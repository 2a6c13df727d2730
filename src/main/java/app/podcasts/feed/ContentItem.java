/*
 * Abstract base for feed items; EventCollector reads getLabel when it merges playlists.
 */
package app.podcasts.feed;

public abstract class ContentItem {
    public abstract String getLabel();
}
