/*
 * The network time: sync asks an NTP server for it, so that expiry checks don't trust the
 * device's clock.
 */
package app.time

fun interface NtpTimeProvider {
    fun sync()
}
