/*
 * Podcast episode teaser data, every field nullable: id, audio, video, presentation type,
 * subscriber flag, untyped chapters.
 */
package app.content2

import app.billing3.Observable
import app.schema.PresentationType

data class PodcastEpisodeTeaser(
    val id: String?,
    val audio: Audio2?,
    val subscriberContent: Boolean?,
    val presentationType: PresentationType?,
    val video: Video2?,
    val chapters: List<*>?
): Observable
