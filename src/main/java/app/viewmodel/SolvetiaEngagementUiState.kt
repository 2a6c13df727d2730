package app.viewmodel

/**
 * State of the Solvetia engagement screen: loaded ([Success]) or failed ([Error]).
 */
abstract class SolvetiaEngagementUiState
