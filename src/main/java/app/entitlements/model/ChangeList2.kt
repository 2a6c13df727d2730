/*
 * Holds either a network-check use case and an access resolver in its two untyped fields (kind 0,
 * which ContentFetchContinuation reads back by casting) or two ChangeRecord vectors (kind 1). For
 * kind 1, the copy constructor seeds changes, addChange appends to buffer, clear2 empties changes
 * and toString prints changes. The methods that cast to MutableVector throw ClassCastException on
 * a kind-0 instance.
 */
package app.entitlements.model

import androidx.compose.runtime.collection.MutableVector
import app.core9.ChangeRecord
import app.paywall.ContentAccessResolver
import network.CheckIsNetworkAvailableUseCase

/**
 * A mutable list of {@link ChangeRecord} instances which can be appended to and cleared, but not
 * changed in any other way. When built from a use case and a resolver, it only carries those two.
 */
public class ChangeList2 {

  @kotlin.jvm.JvmField
  internal val kind: Int

  @kotlin.jvm.JvmField
  internal var changes: Any?

  @kotlin.jvm.JvmField
  internal var buffer: Any?

  internal constructor(
    checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    contentAccessResolver: ContentAccessResolver
  ) {
    kind = 0
    changes = checkIsNetworkAvailableUseCase
    buffer = contentAccessResolver
  }

  /**
   * Copies only the other list's changes, each into a fresh ChangeRecord, so the source records
   * are not shared; buffer always starts empty.
   */
  internal constructor(other: ChangeList2?) {
    kind = 1
    changes = MutableVector<ChangeRecord>(16)
    buffer = MutableVector<ChangeRecord>(16)
    if (other != null) {
      val otherChanges = other.changes as MutableVector<ChangeRecord>?
      otherChanges?.forEach {
        (changes as MutableVector<ChangeRecord>).add(
          ChangeRecord(
            it.newStart,
            it.newEnd,
            it.oldStart,
            it.oldEnd
          )
        )
      }
    }
  }

  public fun addChange(newChange: ChangeRecord?, start: Int, end: Int, newLen: Int) {
    val buffer = buffer as MutableVector<ChangeRecord>
    // The offset is how far the last buffered record's new end sits past its old end, or 0 on an
    // empty buffer; for example, newEnd 10 and oldEnd 7 give 3.
    val offsetDiff = if (buffer.size == 0) {
      0
    } else {
      buffer.last().newEnd - buffer.last().oldEnd
    }
    val change = if (newChange == null) {
      // With offset 3, start 12, end 15 and newLen 2, this builds (12, 17, 9, 12), so the old
      // positions are shifted back by the offset.
      val oldStart = start - offsetDiff
      ChangeRecord(
        start,
        end + newLen,
        oldStart,
        end - start + oldStart
      )
    } else {
      // A given record is changed in place: it is widened to cover start to end, keeping its end
      // offset, then grown by newLen and appended.
      if (newChange.newStart > start) {
        newChange.newStart = start
        newChange.oldStart = start
      }
      if (end > newChange.newEnd) {
        val endOffset = newChange.newEnd - newChange.oldEnd
        newChange.newEnd = end
        newChange.oldEnd = end - endOffset
      }
      newChange.newEnd += newLen
      newChange
    }
    buffer.add(change)
  }

  /**
   * Empties changes only; buffer keeps its records.
   */
  public fun clear2() {
    (changes as MutableVector<ChangeRecord>).clear()
  }

  override fun toString(): String {
    return when (kind) {
      1 -> {
        val sb = StringBuilder().append("ChangeList(changes=[")
        val changes = changes as MutableVector<ChangeRecord>
        changes.forEachIndexed { index, rec ->
          sb.append("(${rec.oldStart},${rec.oldEnd})->(${rec.newStart},${rec.newEnd})")
          if (index < changes.size - 1) {
            sb.append(", ")
          }
        }
        sb.append("])").toString()
      }
      else -> super.toString()
    }
  }
}
