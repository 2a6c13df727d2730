/*
 * Something the player can queue and play: a track, an episode or a narrated article. The type
 * carries no members of its own; the player and its observers take any MediaItem and look at the
 * concrete class for what it plays.
 */
package media

interface MediaItem
