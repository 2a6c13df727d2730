package app.viewmodel

/**
 * Whether, and how far, the reader may open SolviRen articles; each case is a subclass.
 */
abstract class SolviRenAccessUiState
