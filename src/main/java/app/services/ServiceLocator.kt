package app.services

import app.apm.ConfigProvider
import app.apm.spans.CustomSpanSessionObserver
import app.buildqueue.PaywallMapper
import app.error2.LazyValue
import app.features3.getApmConfigurationProvider
import app.features3.getApmLogger
import app.features3.getServiceLocatorLock
import app.features3.getSessionHandler
import app.features3.getSessionMetaDataHandler
import app.result.LazyFactory
import app.spans.SpanDatabase

/**
 * Lazily creates and caches the CustomSpanSessionObserver.
 */
object ServiceLocator {

	/**
	 * Each value is built once on first access; lazyLocator gets the same lock object that
	 * getInstance synchronizes on.
	 */
	private val lazyLocator = LazyValue(getServiceLocatorLock(), ApmConfigFactory)
	private val lazyJobs = LazyFactory.create(ApmLoggerFactory)

	@Volatile
	private var instance: CustomSpanSessionObserver? = null

	/**
	 * Creates an instance of CustomSpanSessionObserver.
	 * Returns null if no valid instance can be created.
	 */
	private fun createInstance(): CustomSpanSessionObserver? {
		// Both casts are nullable because each factory returns null when its prerequisite is
		// missing.
		val config = lazyLocator.value as ConfigProvider?
		val history = getSessionMetaDataHandler()
		val logger = lazyJobs.value as SpanDatabase?

		return if (config != null && history != null && logger != null) {
			CustomSpanSessionObserver(
				config,
				getApmConfigurationProvider(),
				getSessionHandler(),
				logger,
				history,
				PaywallMapper.create(getApmLogger(), config),
				getApmLogger()
			)
		} else {
			null
		}
	}

	/**
	 * Returns an instance of CustomSpanSessionObserver.
	 * If no instance exists, creates a new one and returns it.
	 */
	fun getInstance(): CustomSpanSessionObserver? {
		// Double-checked: the lock is taken only while instance is still null.
		return instance ?: synchronized(getServiceLocatorLock()) {
			// A null result is not cached, so later calls retry creation until all three
			// dependencies exist.
			instance ?: createInstance().also { instance = it }
		}
	}
}
