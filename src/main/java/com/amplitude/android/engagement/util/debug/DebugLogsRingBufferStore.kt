/*
 * Appends stay inside the lock while publish runs after it is released, so an observer's work
 * never holds the lock against other writers.
 */
package com.amplitude.android.engagement.util.debug

/**
 * Bounded FIFO list with a shared lock: append and trim in one critical section, then publish a snapshot.
 */
class DebugLogsRingBufferStore<Entry>(
    private val maxEntries: Int = 500,
    private val publish: (List<Entry>) -> Unit,
) {
    private val lock = Any()
    private val backing = ArrayDeque<Entry>()
    private var capturing = false
    private var version = 0L
    private val publishLock = Any()
    private var publishedVersion = 0L

    /**
     * Callers must already hold lock, and with maxEntries 500 the 501st add removes the oldest
     * entry.
     */
    private fun trimLocked() {
        while (backing.size > maxEntries) {
            backing.removeFirst()
        }
    }

    fun addEntry(entryBlock: () -> Entry) {
        val (snapshot, seq) = synchronized(lock) {
            // The entry block runs only while capturing, so formatting costs nothing when capture
            // is off, and this early return publishes nothing.
            if (!capturing) return
            backing.add(entryBlock())
            trimLocked()
            backing.toList() to ++version
        }
        publishInOrder(seq, snapshot)
    }

    fun isCapturing(): Boolean =
        synchronized(lock) {
            capturing
        }

    fun setCapturing(enabled: Boolean, initialWhenStarting: List<Entry> = emptyList()) {
        val (snapshot, seq) = synchronized(lock) {
            if (enabled) {
                // Enabling again while already on keeps the current entries and publishes nothing;
                // disabling always clears the list and publishes an empty one.
                if (capturing) return
                capturing = true
                backing.clear()
                backing.addAll(initialWhenStarting)
                trimLocked()
            } else {
                capturing = false
                backing.clear()
            }
            backing.toList() to ++version
        }
        publishInOrder(seq, snapshot)
    }

    private fun publishInOrder(seq: Long, snapshot: List<Entry>) {
        synchronized(publishLock) {
            if (seq <= publishedVersion) return
            publishedVersion = seq
            publish(snapshot)
        }
    }
}
