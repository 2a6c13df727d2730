package cymedex

/**
 * The Insider sections as loaded: the sections ([SuccessState]) or the failure ([ErrorState]).
 */
sealed class SectionState : CymeDexBase()

/** Nothing loaded yet: the state a fresh screen starts in. */
internal object Empty : SectionState() {
    override fun toString(): String = "Empty"
}
