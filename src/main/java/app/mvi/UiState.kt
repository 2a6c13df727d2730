/*
 * Marker interface with no members: the MVI view models' UiState types implement it.
 */
package app.mvi

interface UiState
