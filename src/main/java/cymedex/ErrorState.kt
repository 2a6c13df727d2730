/*
 * Section state carrying a failure's throwable, printed as Error(throwable=...).
 */
package cymedex

internal data class ErrorState(val throwable: Throwable) : SectionState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
