/*
 * Signs an OkHttp request builder in place by adding four headers. A fresh UUID and a timestamp
 * are combined with the environment's secret key into an HMAC signature. The exact timestamp and
 * UUID that were signed are sent alongside it.
 */
package signing

import app.config4.EnvironmentProvider
import app.support.SharedHelpers
import app.time.DeviceIdProvider
import okhttp3.Request
import java.util.UUID

class RequestSigner(
        val environmentProvider: EnvironmentProvider,
        val ntpTimeProvider: DeviceIdProvider
) {

    fun signRequest(requestBuilder: Request.Builder) {
        // One UUID serves as both signed input and correlation header, letting the receiver
        // recompute the signature.
        val transactionId = UUID.randomUUID().toString()
        // NTP-corrected time when an offset is known, local clock otherwise
        val requestTimestamp = ntpTimeProvider.offset?.let { System.currentTimeMillis() + it.toLong() }
                ?: System.currentTimeMillis()

        val hmacSignature = SharedHelpers.computeHmacSignature(
                timestamp = requestTimestamp,
                transactionId = transactionId,
                secretKey = environmentProvider.secretKey()
        )

        // addHeader appends rather than replaces, so signing one builder twice duplicates every
        // header.
        requestBuilder.addHeader("x-teg-signature", hmacSignature)
        requestBuilder.addHeader("x-teg-timestamp", requestTimestamp.toString())
        requestBuilder.addHeader("x-teg-correlation-id", transactionId)
        requestBuilder.addHeader("x-consumer-service", "liskov")
    }
}
