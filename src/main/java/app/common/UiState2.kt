package app.common

/** Marks a screen's state as one that Compose reads (the weekly state is one); it has no members. */
interface UiState2
