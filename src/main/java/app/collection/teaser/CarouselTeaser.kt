/*
 * Marks a teaser that the feed lays out as a horizontal carousel.
 */
package app.collection.teaser

interface CarouselTeaser
