/*
 * Marks a teaser whose items are podcast episodes.
 */
package app.collection.teaser

interface PodcastTeaser
