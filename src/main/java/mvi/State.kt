package mvi

/** The state of a settings screen's view model: the same thing as a [ViewState]. */
typealias State = ViewState

/** An action that a settings screen hands to its view model: the same thing as a [ViewAction]. */
typealias Action = ViewAction
