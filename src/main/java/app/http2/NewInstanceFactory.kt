/*
 * Factory function that returns a new HttpConfig on every invocation.
 */
package app.http2

object NewInstanceFactory : () -> HttpConfig {
    override operator fun invoke(): HttpConfig {
        return HttpConfig();
    }
}
