package ntp.time

/**
 * Reads the device clock, the time that NtpTimeClient's server time is set against.
 */
class SystemTimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
