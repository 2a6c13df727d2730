package app.player.state

internal data class ControlAction(
    val action: app.player.state.ControlAction,
) : PlayerUpdate()
