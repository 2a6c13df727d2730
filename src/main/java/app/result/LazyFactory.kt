/*
 * Builds values computed on their first read and kept from then on (Kotlin's lazy, whose Java
 * form this package's Lazy and SafeLazy copy): the initializer runs once, safely for concurrent
 * readers.
 */
package app.result

object LazyFactory {

    @JvmStatic
    fun <T> create(initializer: () -> T): kotlin.Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): kotlin.Lazy<T> = kotlin.lazy(initializer)
}
