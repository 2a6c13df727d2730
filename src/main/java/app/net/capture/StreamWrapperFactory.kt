/*
 * Turns a holder into a capturing wrapper around its stream. Each call gets a fresh
 * PlainTextBuffer sized by the configured maximum body size, and all calls share one
 * utf8CodePointEvaluator.
 */
package app.net.capture

import app.network4.ClientConfig
import app.network4.NetworkFeatures
import app.transform.Transformer
import com.google.android.material.datepicker.k_2

class StreamWrapperFactory(
    private val configurations: ClientConfig,
    val utf8CodePointEvaluator: k_2,
    private val mode: Int,
) : Transformer<Any, Any> {
    // Mode 0 wraps input streams; any other mode wraps output streams.
    override fun transform(arg: Any?): Any? = when (mode) {
        0 -> {
            // An argument of the wrong holder type for the mode fails this cast with a
            // ClassCastException. configurations must also be a NetworkFeatures.
            val holder = arg as InputStreamHolder
            BodyCapturingInputStream(
                delegate = holder.delegateStream,
                plaintTextOutputStream = PlainTextBuffer(
                    (configurations as NetworkFeatures).getV2MaxBodySizeBytes(),
                    utf8CodePointEvaluator,
                ),
                onBodyReady = holder.onBodyReady,
            )
        }
        else -> {
            val holder = arg as OutputStreamHolder
            BodyCapturingOutputStream(
                delegate = holder.delegateStream,
                plaintTextOutputStream = PlainTextBuffer(
                    (configurations as NetworkFeatures).getV2MaxBodySizeBytes(),
                    utf8CodePointEvaluator,
                ),
                onBodyReady = holder.onBodyReady,
            )
        }
    }
}
