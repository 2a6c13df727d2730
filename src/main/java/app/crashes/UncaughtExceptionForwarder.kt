package app.crashes

import app.telemetry2.TelemetryCore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uncaught exception handler that forwards the first crash to [delegate], then chains to the handler that was installed
 * before it, or rethrows when there was none.
 */
public class UncaughtExceptionForwarder(private val previousHandler: Thread.UncaughtExceptionHandler?) :
		Thread.UncaughtExceptionHandler {
	/**
	 * Reporter currently wired for forwarding, if any.
	 */
	@Volatile
	public var delegate: TelemetryCore? = null

	private val reported: AtomicBoolean = AtomicBoolean(false)

	override fun uncaughtException(t: Thread, error: Throwable) {
		val reporter: TelemetryCore? = delegate
		// Reports only the first crash seen while a delegate is set. Reporter failures are
		// swallowed so chaining still happens.
		if (reporter != null && reported.compareAndSet(false, true)) {
			runCatching { reporter.reportCrash(t, error) }
		}
		// With no previous handler, the error is rethrown on the crashing thread.
		val previous: Thread.UncaughtExceptionHandler = previousHandler ?: throw error
		previous.uncaughtException(t, error)
	}

	public companion object
}
