/*
 * The load states of an article's YouTube player, as its web view client and holder publish them:
 * initial (no page asked for yet), idle, loading, finished, or ErrorState with the failure.
 */
package app.playerui

sealed class PlayerState

object InitialPlayerState : PlayerState()

object IdleState : PlayerState()

object LoadingState : PlayerState()

object FinishedState : PlayerState()
