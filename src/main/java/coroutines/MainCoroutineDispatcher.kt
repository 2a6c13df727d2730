/*
 * Marks the main thread's dispatcher (Dispatchers.Main).
 */
package coroutines

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainCoroutineDispatcher
