/*
 * Marks the dispatcher for blocking input and output (Dispatchers.IO).
 */
package coroutines

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
