/*
 * Wraps an OkHttp EventListener so that each callback goes first to an optional inner listener and
 * then, for some callbacks, adds a fixed numeric code with a Timestamp to a per-call event list
 * kept in a shared CallTraceRegistry. callStart registers the call with a repository from the
 * registry's provider and starts a trace with the request URL. The later callbacks add to that
 * call's list while holding a lock on the Call. callEnd and callFailed pass the call to
 * finishCall. A Throwable from the inner listener is passed to b_2.t and rethrown, while failures
 * in the tracking steps are caught by runCatching, reported, and followed by removing the call's
 * entry.
 */
package app.network6

import android.support.v4.media.session.b_2
import app.delegation.DelegateHolder
import app.error2.CoreUtils
import app.requests.OkHttpEvent
import app.storage.Timestamp
import com.bumptech.glide.c_2
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * getDelegate returns the wrapped listener, or null when none was given; with a null delegate
 * every callback skips forwarding and only does its tracking step, if it has one.
 */
internal class DelegatingEventListener(
    private val delegate: EventListener?
) : EventListener(), DelegateHolder {

    /**
     * Returns the constructor's delegate unchanged, typed as Any? to match DelegateHolder.
     */
    override fun getDelegate(): Any? = delegate

    // Events are stored per call with a numeric type code; once a call holds 50 events it is dropped.
    val tracker: CallTraceRegistry by lazy(TraceRegistryProvider)

    // ── Delegation + handling ─────────────────────────────────────────────
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        // Every override starts with this same forwarding block. The inner listener sees the event
        // before any tracking, and a Throwable from it is passed to b_2.t with a fixed tag and
        // message, then rethrown unchanged to OkHttp.
        delegate?.let {
            try {
                it.cacheConditionalHit(call, cachedResponse)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                // Rethrowing ends the override here. In overrides that track the call, the
                // recording step after the block does not run when the inner listener throws.
                throw t
            }
        }
    }


    /**
     * Cache hits are only forwarded, and no event code is recorded for them.
     */
    override fun cacheHit(call: Call, response: Response) {
        delegate?.let {
            try {
                it.cacheHit(call, response)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * cacheMiss is only forwarded as well.
     */
    override fun cacheMiss(call: Call) {
        delegate?.let {
            try {
                it.cacheMiss(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * callEnd records no event of its own. It closes the trace through finishCall, but only after
     * the inner listener returns without throwing.
     */
    override fun callEnd(call: Call) {

        delegate?.let {
            try {
                it.callEnd(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
        // finishCall runs outside runCatching, so an exception from it reaches OkHttp. It is not
        // reported, and it does not trigger removeCall the way tracking failures do.
        tracker.finishCall(call)
    }

    /**
     * callFailed adds code 17 under the same 50-event cap as the other tracked callbacks, then
     * finishes the call like callEnd does.
     */
    override fun callFailed(call: Call, ioe: IOException) {

        delegate?.let {
            try {
                it.callFailed(call, ioe)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        // A failure in the lookup, the add or removeCall is caught here and goes to the two
        // onFailure blocks below instead of propagating into OkHttp's callback.
        runCatching {
            // Worked cap: with 49 events stored, the add succeeds and the list reaches 50. The
            // next tracked callback finds size 50, sets the flag, skips its add and removes the
            // call, so at most 50 events are kept.
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            // The lock is on the Call object, so the size check and the add happen together with
            // respect to other callbacks for the same call. Different calls use different monitors
            // and do not block each other.
            synchronized(call) {
                // A missing key gives null here, and so does a key stored with a null value when
                // the provider returned no repository. In both cases nothing is recorded and
                // nothing is removed.
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    // The flag is set inside the lock but acted on after it, so removeCall runs
                    // without holding the Call's monitor.
                    if (!reachedEventCap) {
                        // Code 17 marks callFailed. Each tracked callback passes its own fixed
                        // code, from 0 in dnsStart up to 17 here.
                        events.add(OkHttpEvent(17, Timestamp()))
                    }
                }
            }

            // Removal drops the call's repository and events together, because both live in the
            // same map entry.
            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            // CoreUtils.errorMessage builds the text from the throwable with a null first
            // argument. That text and the throwable go to c_2.g with 0, and to b_2.t under a
            // separate tag.
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            // The second onFailure runs on the same Result after this one, so the entry is removed
            // only once both reporting calls return. If either of them throws, the removal is
            // skipped.
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }

        // Unlike callEnd, this runs even when the cap was hit or tracking failed just above, so
        // finishCall may get a call whose entry has already been removed.
        tracker.finishCall(call)
    }

    /**
     * callStart is the only place an entry is created. Events for a call that has no entry are
     * ignored by every recording callback.
     */
    override fun callStart(call: Call) {

        delegate?.let {
            try {
                it.callStart(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
        // The repository is taken out of the locked block so that startTrace can run after the
        // Call's monitor is released.
        runCatching {
            val repository: OkHttpLogRepository? =
                synchronized(call) {
                    // A call that is already registered is not traced again.
                    if (tracker.callRepositories.containsKey(call)) {
                        null
                    } else {
                        // repositoryProvider may return null. The call is still stored, with a
                        // null value, so containsKey stays true and a repeated callStart does not
                        // ask the provider again.
                        val newRepository = tracker.repositoryProvider()
                        tracker.callRepositories[call] = if (newRepository != null) {
                            // A traced call starts with an empty mutable list that the later
                            // callbacks fill in order of arrival.
                            newRepository to mutableListOf()
                        } else {
                            null
                        }
                        // The block yields the new repository, or null both for an existing call
                        // and for a provider that returned null, so startTrace is skipped in
                        // either case.
                        newRepository
                    }
                }
            // startTrace gets the Call and the request URL as rendered by HttpUrl.toString(). If
            // it throws, the onFailure blocks report the error and remove the entry that was just
            // created.
            repository?.startTrace(call, call.request().url.toString())
        }.onFailure {
            // This reporting matches the recording callbacks, with the same CoreUtils message
            // passed to both c_2.g and b_2.t.
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * canceled is only forwarded and records nothing, so a canceled call is traced only through
     * the failure or end callbacks OkHttp sends afterwards.
     */
    override fun canceled(call: Call) {
        delegate?.let {
            try {
                it.canceled(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * connectEnd records code 5. The protocol, which may be null, and the address are given only
     * to the inner listener.
     */
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        delegate?.let {
            try {
                it.connectEnd(call, inetSocketAddress, proxy, protocol)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        // This follows the same check-then-add sequence as the other recording
                        // callbacks, with code 5.
                        events.add(OkHttpEvent(5, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * connectFailed records code 6. The IOException does not end the trace; only callEnd and
     * callFailed call finishCall.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        delegate?.let {
            try {
                it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        // Each failed connection attempt adds one event and counts toward the
                        // 50-event cap.
                        events.add(OkHttpEvent(6, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * connectStart records code 2. When OkHttp tries several routes for one call, each attempt
     * adds its own entry to the same list.
     */
    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        delegate?.let {
            try {
                it.connectStart(call, inetSocketAddress, proxy)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        // Code 2 is placed after the DNS codes 0 and 1 and before the TLS codes 3
                        // and 4.
                        events.add(OkHttpEvent(2, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * connectionAcquired is only forwarded; acquiring a connection is not recorded.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        delegate?.let {
            try {
                it.connectionAcquired(call, connection)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * connectionReleased is only forwarded as well.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        delegate?.let {
            try {
                it.connectionReleased(call, connection)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * dnsEnd records code 1. The domain name and resolved addresses are not stored, only the code
     * and a Timestamp.
     */
    override fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>,
    ) {
        delegate?.let {
            try {
                it.dnsEnd(call, domainName, inetAddressList)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        // For a call with no entry, the lookup returns null, so a DNS event before
                        // callStart or after removal is dropped without error.
                        events.add(OkHttpEvent(1, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * dnsStart records code 0, the lowest code this listener uses.
     */
    override fun dnsStart(call: Call, domainName: String) {
        delegate?.let {
            try {
                it.dnsStart(call, domainName)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        // This add is checked against the cap like every other add, so even the
                        // first lookup can be refused on a list that is already full.
                        events.add(OkHttpEvent(0, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * Proxy selection produces no event; the proxy list goes only to the inner listener.
     */
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        delegate?.let {
            try {
                it.proxySelectEnd(call, url, proxies)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * proxySelectStart is likewise only forwarded.
     */
    override fun proxySelectStart(call: Call, url: HttpUrl) {
        delegate?.let {
            try {
                it.proxySelectStart(call, url)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * requestBodyEnd records code 10. byteCount is forwarded but not kept, so the trace holds only
     * the event type and its Timestamp.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        delegate?.let {
            try {
                it.requestBodyEnd(call, byteCount)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        // Code 10 pairs with code 9 from requestBodyStart; either one may be
                        // missing if the call's entry was removed in between.
                        events.add(OkHttpEvent(10, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * requestBodyStart records code 9.
     */
    override fun requestBodyStart(call: Call) {
        delegate?.let {
            try {
                it.requestBodyStart(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(9, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * requestFailed records code 11 but does not finish the call, leaving that to callEnd or
     * callFailed.
     */
    override fun requestFailed(call: Call, ioe: IOException) {

        delegate?.let {
            try {
                it.requestFailed(call, ioe)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(11, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * requestHeadersEnd records code 8. The Request argument is forwarded only and is not read by
     * the tracking step.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        delegate?.let {
            try {
                it.requestHeadersEnd(call, request)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(8, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * requestHeadersStart records code 7, the first code in the request phase.
     */
    override fun requestHeadersStart(call: Call) {
        delegate?.let {
            try {
                it.requestHeadersStart(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(7, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * responseBodyEnd records code 15. Like requestBodyEnd, it drops byteCount from the trace.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        delegate?.let {
            try {
                it.responseBodyEnd(call, byteCount)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(15, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * responseBodyStart records code 14.
     */
    override fun responseBodyStart(call: Call) {
        delegate?.let {
            try {
                it.responseBodyStart(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(14, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * responseFailed records code 16 and, like requestFailed, leaves finishing to callFailed or
     * callEnd.
     */
    override fun responseFailed(call: Call, ioe: IOException) {

        delegate?.let {
            try {
                it.responseFailed(call, ioe)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(16, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * responseHeadersEnd records code 13. The Response is forwarded only, so status and headers
     * are not captured here.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        delegate?.let {
            try {
                it.responseHeadersEnd(call, response)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(13, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * responseHeadersStart records code 12, the first code in the response phase.
     */
    override fun responseHeadersStart(call: Call) {
        delegate?.let {
            try {
                it.responseHeadersStart(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(12, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * satisfactionFailure is only forwarded and records nothing.
     */
    override fun satisfactionFailure(call: Call, response: Response) {
        delegate?.let {
            try {
                it.satisfactionFailure(call, response)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
    }

    /**
     * secureConnectEnd records code 4. The Handshake, which may be null, is given only to the
     * inner listener.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        delegate?.let {
            try {
                it.secureConnectEnd(call, handshake)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }
        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(4, Timestamp()))
                    }
                }
            }

            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }

    /**
     * secureConnectStart records code 3, between connectStart's 2 and secureConnectEnd's 4.
     */
    override fun secureConnectStart(call: Call) {
        delegate?.let {
            try {
                it.secureConnectStart(call)
            } catch (t: Throwable) {
                b_2.t("BelmetorOkhttpEventListener", "Error while delegating OkHttpEvent", t)
                throw t
            }
        }

        runCatching {
            val TODO_EVENT_STACK_SIZE_BUDGET = 50
            var reachedEventCap = false

            synchronized(call) {
                val events = tracker.callRepositories[call]?.second
                if (events != null) {
                    if (events.size >= TODO_EVENT_STACK_SIZE_BUDGET) {
                        reachedEventCap = true
                    }
                    if (!reachedEventCap) {
                        events.add(OkHttpEvent(3, Timestamp()))
                    }
                }
            }

            // As in every recording callback, the call is removed here only after a refused add at
            // the cap, not when the 50th event is stored.
            if (reachedEventCap) {
                tracker.removeCall(call)
            }
        }.onFailure {
            val message = CoreUtils.errorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.onFailure { tracker.removeCall(call) }
    }
}
