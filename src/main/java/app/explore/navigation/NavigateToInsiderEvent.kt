/*
 * Navigation event that opens the details of an insider event teaser.
 */
package app.explore.navigation

import app.content.feed.InsiderEventTeaser

public data class NavigateToInsiderEvent(public val insiderEventTeaser: InsiderEventTeaser) :
    BookInfoComponents()
