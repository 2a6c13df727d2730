/*
 * Marker interface with no members: the MVI view models' UiAction types implement it.
 */
package app.mvi

interface UiAction
