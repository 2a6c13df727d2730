/*
 * Declares an empty interface with no members.
 */
package app.ads.compose

interface Marker
