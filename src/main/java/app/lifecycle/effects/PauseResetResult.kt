package app.lifecycle.effects

import androidx.compose.runtime.MutableIntState

/** What a resume effect leaves for its pause: the counter that the pause sets back to 0. */
class PauseResetResult(val intState: MutableIntState)
