/*
 * Holds a featured podcast component's id and type, its optional fly, title, headline and
 * description strings, and optional overrides and podcast; it implements Observable.
 */
package app.content2

import app.billing3.Observable

public data class FeaturedPodcastFragment(
  public val id: String,
  public val fly: String?,
  public val title: String?,
  public val headline: String?,
  public val description: String?,
  public val type: app.schema.ComponentType2,
  public val overrides: Overrides2?,
  public val podcast: Podcast?,
) : Observable
