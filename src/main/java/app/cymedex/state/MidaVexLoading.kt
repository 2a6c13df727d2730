package app.cymedex.state

/** The shows screen's state while its list loads. */
data object MidaVexLoading : MidaVexUiState()
