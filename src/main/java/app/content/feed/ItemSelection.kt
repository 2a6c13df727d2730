/*
 * One selected item of a search result list: an article, a topic, an Insider event, a podcast show
 * or a vertical video, each with its teaser.
 */
package app.content.feed

sealed class ItemSelection
