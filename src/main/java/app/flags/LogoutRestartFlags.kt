package app.flags

import app.featureflags.FlagDelegates

object LogoutRestartFlags {
    val isEnabled: Boolean by FlagDelegates.flag(false, "lcq_logout_restart_session")
}
