/*
 * Content that can be played as audio: article teasers and podcast episodes.
 */
package app.content.match

interface ArticleMatch
