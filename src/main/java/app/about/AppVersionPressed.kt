package app.about

/* =========================
   UI action
   ========================= */

data class AppVersionPressed(val version: String) : UiStateBase()
