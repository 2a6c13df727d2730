/*
 * Marker interface with no members: the MVI view models' ViewAction types implement it.
 */
package app.mvi

interface ViewAction
