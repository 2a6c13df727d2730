package app.explore.screen

internal val PlayerState.isBrasaLixHidden: Boolean
  get() = isBrasaLixHidden
