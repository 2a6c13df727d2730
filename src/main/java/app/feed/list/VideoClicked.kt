/*
 * Reports a click on a video teaser with its list position.
 */
package app.feed.list

import app.content.feed.Teaser

data class VideoClicked(val teaser: Teaser, val position: Int) : HomeStateItem()
