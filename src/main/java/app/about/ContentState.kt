package app.about

/** The About page's content (the version, the device id and the footnote), shown once they are read. */
data object ContentState : LoadState()
