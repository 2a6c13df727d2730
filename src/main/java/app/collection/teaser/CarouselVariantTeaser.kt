/*
 * Marks a carousel teaser whose header shows its variant (topics and tags).
 */
package app.collection.teaser

interface CarouselVariantTeaser
