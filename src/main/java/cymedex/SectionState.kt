package cymedex

/**
 * The Insider sections as loaded: the sections ([SuccessState]) or the failure ([ErrorState]).
 */
sealed class SectionState
