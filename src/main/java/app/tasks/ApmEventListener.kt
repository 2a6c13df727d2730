/*
 * Implements an OkHttp EventListener that forwards every callback to an optional delegate listener
 * and then schedules an APM logging step for that call. Each callback follows one pattern:
 * optionally build a TimeCapture, invoke the delegate, log and rethrow anything the delegate
 * throws, and only then hand a task carrying the call and the shared networkLogger to
 * networkLogExecutor. Most phase events use EventLogTask with a per-event integer, while call
 * start and end use qv1 and CallLogTask. The three failure callbacks pass their TimeCapture
 * straight to postEventTime, and connection acquire and release are only forwarded.
 */
package app.tasks

import app.ads4.FeaturedVideoComponents
import app.delegation.Delegating
import app.logging.ErrorLogger
import app.metrics.TimeCapture
import com.google.android.gms.internal.ads.qv1
import ai.belmetor.core.t
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import app.di7.a_2
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Exposes delegate through Delegating so EventListenerFactoryWrapper can find an instance of this
 * class anywhere in a listener chain and avoid stacking another. A null delegate is allowed; the
 * ?. calls then skip forwarding while the logging still runs.
 */
class ApmEventListener(override val delegate: EventListener?) : EventListener(), Delegating<EventListener?> {

    /**
     * Built once per listener instance, and the wrapper factory makes a fresh listener per call
     * unless one is already in the chain, so every call usually gets its own networkLogger. All
     * queued tasks for the call receive this same object, and its executor routes each Runnable to
     * a_2.postNetworkLoggingTask.
     */
    val networkLogger: FeaturedVideoComponents = FeaturedVideoComponents(
        networkLogExecutor = { runnable ->
            a_2.postNetworkLoggingTask(runnable)
        },
        networkLatencySpansMapper = NetworkLatencySpansMapper(0),
        networkLogRepository = t.c()
    )

    /**
     * No TimeCapture is made here, unlike the phase callbacks; qv1 receives only the integer 4,
     * the logger and the call.
     */
    override fun callStart(call: Call) {
        try {
            delegate?.callStart(call)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.callStart() : "), "BelmetorApmOkHttpEventListener", e)
            // Rethrowing keeps the delegate's failure visible to OkHttp, and it also means the APM
            // task below is never queued for this event when the delegate throws.
            throw e
        }

        networkLogger.networkLogExecutor.invoke(qv1(4, networkLogger, call))
    }

    override fun dnsStart(call: Call, domainName: String) {
        // Created before the delegate is invoked, so whatever it captures precedes the delegate's
        // own work rather than including it; the same ordering holds in every timed callback
        // below.
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.dnsStart(call, domainName)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.dnsStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        // Each EventLogTask call site passes a different leading integer (4 here, 3 in dnsEnd, 0
        // in callFailed); only that integer tells these tasks apart, since the time, logger and
        // call arguments have the same shape everywhere.
        networkLogger.networkLogExecutor.invoke(EventLogTask(4, eventTimeMetric, networkLogger, call))
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.dnsEnd(call, domainName, inetAddressList)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.dnsEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(3, eventTimeMetric, networkLogger, call))
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.connectStart(call, inetSocketAddress, proxy)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.connectStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(2, eventTimeMetric, networkLogger, call))
    }

    override fun secureConnectStart(call: Call) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.secureConnectStart(call)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.secureConnectStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        // Secure-connection events use 15 and 14, the highest integers in this class; OkHttp fires
        // them between connectStart and connectEnd only for TLS connections.
        networkLogger.networkLogExecutor.invoke(EventLogTask(15, eventTimeMetric, networkLogger, call))
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.secureConnectEnd(call, handshake)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.secureConnectEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(14, eventTimeMetric, networkLogger, call))
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.connectEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(1, eventTimeMetric, networkLogger, call))
    }

    /**
     * OkHttp may call this and then retry another route, so one call can see several connectStart
     * and connectFailed pairs before it ends.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.connectFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        // Unlike the successful phase callbacks, this skips networkLogExecutor and passes the
        // capture straight to postEventTime, with no integer, directly on the calling OkHttp
        // thread.
        networkLogger.postEventTime(call, eventTimeMetric)
    }

    /**
     * Connection acquire and release are only forwarded; no TimeCapture or logging task is
     * produced for them, so they never reach networkLogger.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        try {
            delegate?.connectionAcquired(call, connection)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.connectionAcquired() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        try {
            delegate?.connectionReleased(call, connection)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.connectionReleased() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
    }

    override fun requestHeadersStart(call: Call) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.requestHeadersStart(call)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.requestHeadersStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(9, eventTimeMetric, networkLogger, call))
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.requestHeadersEnd(call, request)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.requestHeadersEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(8, eventTimeMetric, networkLogger, call))
    }

    override fun requestBodyStart(call: Call) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.requestBodyStart(call)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.requestBodyStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(7, eventTimeMetric, networkLogger, call))
    }

    /**
     * byteCount goes only to the delegate; the logging task receives just the call and the
     * capture, as in responseBodyEnd.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.requestBodyEnd(call, byteCount)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.requestBodyEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(6, eventTimeMetric, networkLogger, call))
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.requestFailed(call, ioe)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.requestFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        // Same direct postEventTime path as connectFailed; the IOException itself is handed only
        // to the delegate.
        networkLogger.postEventTime(call, eventTimeMetric)
    }

    override fun responseHeadersStart(call: Call) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.responseHeadersStart(call)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.responseHeadersStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(13, eventTimeMetric, networkLogger, call))
    }

    /**
     * The Response is not passed to the task, so status and headers reach only the delegate.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.responseHeadersEnd(call, response)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.responseHeadersEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(12, eventTimeMetric, networkLogger, call))
    }

    override fun responseBodyStart(call: Call) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.responseBodyStart(call)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.responseBodyStart() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(11, eventTimeMetric, networkLogger, call))
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.responseBodyEnd(call, byteCount)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.responseBodyEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(EventLogTask(10, eventTimeMetric, networkLogger, call))
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.responseFailed(call, ioe)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.responseFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }
        // As in requestFailed, networkLogger sees just the call and the capture, never the
        // exception.
        networkLogger.postEventTime(call, eventTimeMetric)
    }

    /**
     * callEnd posts a CallLogTask with no TimeCapture, while callFailed below posts a timed
     * EventLogTask; OkHttp ends each call with exactly one of the two.
     */
    override fun callEnd(call: Call) {
        try {
            delegate?.callEnd(call)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.callEnd() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        networkLogger.networkLogExecutor.invoke(CallLogTask(0, networkLogger, call))
    }

    override fun callFailed(call: Call, ioe: IOException) {
        val eventTimeMetric = TimeCapture()
        try {
            delegate?.callFailed(call, ioe)
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("Error occurred at okHttp.EventListener.callFailed() : "), "BelmetorApmOkHttpEventListener", e)
            throw e
        }

        // callFailed is the only failure callback that goes through networkLogExecutor rather than
        // postEventTime, using the integer 0.
        networkLogger.networkLogExecutor.invoke(EventLogTask(0, eventTimeMetric, networkLogger, call))
    }
}
