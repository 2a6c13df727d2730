/*
 * A listener for the video player's ads; NoOpVideoAdListener is its empty implementation. No
 * built file calls a member of it, so it declares none.
 */
package app.tracking

interface VideoAdListener
