package app.trace2

import java.lang.ref.WeakReference

/**
 * Callback that stores a string and a long value in a traced connection's session.
 *
 * Holds only a weak reference to the [InstrumentedUrlConnection]. [kind] selects the
 * session that is updated: 0 updates [InstrumentedUrlConnection.sessionHolder] and then
 * notifies the connection, any other value updates
 * [InstrumentedUrlConnection.responseSessionHolder].
 */
internal class SessionUpdater(
	private val connectionRef: WeakReference<InstrumentedUrlConnection>,
	private val kind: Int,
) : (String?, Long?) -> Unit {

	/**
	 * A cleared weak reference drops the update silently, so an update that arrives after the
	 * connection was collected has no effect.
	 */
	override fun invoke(p1: String?, p2: Long?) {
		when (kind) {
			0 -> {
				val connection = connectionRef.get()
				if (connection != null) {
					if (!connection.completed) {
						connection.sessionHolder.value.apply {
							contentType = p1
							contentLength = p2
						}
					}
					// Runs even when the connection has already completed
					connection.onSessionUpdated()
				}
			}
			else -> {
				val connection = connectionRef.get()
				// A cleared reference compares as null, not false, so it is skipped the same way
				// as a completed connection.
				if (connection?.completed == false) {
					connection.responseSessionHolder.value.apply {
						contentType = p1
						contentLength = p2
					}
				}
			}
		}
	}
}
