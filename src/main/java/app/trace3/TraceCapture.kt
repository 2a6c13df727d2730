/*
 * Works out how many bytes a trace source holds and wraps the count in a TraceHandle capped at
 * MAX_TRACE_BYTES. resolveTrace uses a declared length when the source gives one, otherwise opens
 * the stream and drains it to count; both paths end in capTrace. A missing source, a failed or
 * null open, and a read failure all lead to the same choice: events marked traceExpected get a
 * TraceSourceException, and others log and return TraceResult.None, with IO failures also sent to
 * diagnostics.
 */
package app.trace3

import app.diagnostics.Diagnostics
import app.diagnostics.extensions.reportException
import app.logging.Logger
import app.logging.extensions.logDebug
import app.logging.extensions.logWarning
import app.trace.events.TraceEvent
import app.trace.events.TraceHandle
import app.trace.events.TraceResult
import app.trace.events.TraceSourceException
import app.trace.source.TraceSource
import java.io.IOException
import java.io.InputStream

/**
 * 15 × 1024 × 1024 bytes, that is 15 MiB.
 */
private const val MAX_TRACE_BYTES = 15728640L

internal class TraceCapture(
    private val logger: Logger,
    private val diagnostics: Diagnostics,
) {
    fun capTrace(byteCount: Long, source: TraceSource): TraceHandle {
        // Example: 20,000,000 bytes gives a handle of 15,728,640; 1,000 bytes passes through
        // unchanged.
        val cappedBytes = minOf(byteCount, MAX_TRACE_BYTES)
        // Strictly greater, so a trace of exactly 15,728,640 bytes is neither warned about nor
        // reported.
        if (byteCount > MAX_TRACE_BYTES) {
            logger.logWarning(
                "LCQ-Core",
                "client",
                "Trace over ${MAX_TRACE_BYTES}B cap — truncating to $cappedBytes bytes",
            )
            diagnostics.reportException(
                RuntimeException("Trace over cap: bytes=$byteCount"),
                "client",
                "trace-truncated",
                0,
            )
        }
        // The handle keeps only the capped count; the original size survives only in the warning
        // and report.
        return TraceHandle(byteCount = cappedBytes, source = source)
    }

    // Counts the trace's bytes by draining the source's stream until it ends or passes the cap.
    // The stream is consumed and closed during the count pass.
    fun resolveTrace(event: TraceEvent): TraceResult {
        val source = event.traceSource
        if (source == null) {
            // traceExpected turns every no-trace outcome into an exception instead of None.
            if (event.traceExpected) {
                throw TraceSourceException("No trace source for a trace-expected event")
            }
            logger.logDebug(
                "LCQ-Core",
                "client",
                "No trace source — no trace resolved (None)",
            )
            return TraceResult.None
        }

        // A source that declares its byte length up front is capped using that declared length
        // without opening or draining the stream.
        source.getContentLength()?.let { declaredLength ->
            return capTrace(byteCount = declaredLength.toLong(), source = source)
        }

        // Only IOException is caught here; any other throwable from open propagates to the caller.
        val stream: InputStream = try {
            source.open()
        } catch (throwable: IOException) {
            if (event.traceExpected) {
                throw TraceSourceException(
                    "TraceSource.open() threw on count pass",
                    cause = throwable,
                )
            }
            logger.logWarning(
                "LCQ-Core",
                "client",
                "TraceSource.open() threw on count pass — no-trace mode",
            )
            diagnostics.reportException(
                throwable,
                "client",
                "trace-count-open-failed",
                0,
            )
            return TraceResult.None
        } ?: run {
            // A null stream degrades to no-trace mode, or throws if a trace is expected.
            if (event.traceExpected) {
                throw TraceSourceException("TraceSource.open() returned null")
            }
            logger.logDebug(
                "LCQ-Core",
                "client",
                "TraceSource.open() returned null — no trace resolved (None)",
            )
            return TraceResult.None
        }

        val countPassBytes: Long = try {
            stream.use {
                var total = 0L
                val buffer = ByteArray(8 * 1024)
                // Total can equal the cap and still loop once more, so draining stops at most one
                // 8 KiB buffer past 15,728,640 bytes; a stream ending exactly at the cap returns
                // that total without a warning.
                while (total <= MAX_TRACE_BYTES) {
                    val read = it.read(buffer)
                    if (read == -1) {
                        break
                    }
                    if (read == 0) {
                        // InputStream contract: 0 reads in a non-empty buffer is a contract
                        // violation — throw to avoid an infinite loop.
                        throw IOException("TraceSource produced a 0-byte read during the count pass")
                    }
                    // Long total, so adding reads cannot overflow before the cap check stops the
                    // loop.
                    total += read
                }
                total
            }
        } catch (throwable: IOException) {
            // Also receives the 0-byte read exception thrown above and any IOException raised when
            // use closes the stream.
            if (event.traceExpected) {
                throw TraceSourceException(
                    "TraceSource IOException on count pass",
                    cause = throwable,
                )
            }
            logger.logWarning(
                "LCQ-Core",
                "client",
                "TraceSource IOException on count pass — no-trace mode",
            )
            diagnostics.reportException(
                throwable,
                "client",
                "trace-count-io",
                0,
            )
            return TraceResult.None
        }
        // A drained count just over the cap is trimmed here and reported as truncated.
        return capTrace(byteCount = countPassBytes, source = source)
    }
}
