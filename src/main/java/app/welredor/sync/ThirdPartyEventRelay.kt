/*
 * Acts as a consumer chosen by kind. Kind 0 pushes a Pair into repository.pairSubject, where
 * ThirdPartyEventMapper's chain reads it. Any other kind reports a Throwable through the
 * repository's errorReporter.
 */
package app.welredor.sync

class ThirdPartyEventRelay(private val repository: ThirdPartyRepository, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                repository.pairSubject.onNext(input as Pair<*, *>)
            }
            else -> {
                val throwable = input as Throwable
                repository.errorReporter.report("Cannot persist third party data event", throwable)
            }
        }
    }
}
