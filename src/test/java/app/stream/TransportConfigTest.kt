package app.stream

import org.junit.Assert.assertThrows
import org.junit.Test

/** Retry and outbox limits outside their ranges are refused when the config is made. */
class TransportConfigTest {
    private fun config(
        maxRetries: Int = 3,
        initialDelay: Long = 1_000,
        maxDelay: Long = 30_000,
        multiplier: Double = 2.0,
        rateLimit: Long = 60,
        outbox: Int = 500,
    ) = TransportConfig(maxRetries, initialDelay, maxDelay, multiplier, rateLimit, outbox)

    @Test
    fun boundaryValuesAreAccepted() {
        config(maxRetries = 0, initialDelay = 1, maxDelay = 1, multiplier = 1.0, rateLimit = 1, outbox = 1)
    }

    @Test
    fun eachOutOfRangeLimitIsRefused() {
        val invalid =
            listOf(
                { config(maxRetries = -1) },
                { config(initialDelay = 0) },
                { config(initialDelay = 2_000, maxDelay = 1_999) },
                { config(multiplier = 0.99) },
                { config(multiplier = Double.NaN) },
                { config(rateLimit = 0) },
                { config(outbox = 0) },
            )

        invalid.forEach { make -> assertThrows(IllegalArgumentException::class.java) { make() } }
    }
}
