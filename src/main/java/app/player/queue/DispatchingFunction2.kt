/*
 * Implements (Any?, Any?) -> Any? as a single class whose behavior is picked by an integer given
 * at construction. classId 0 turns an (index, queue item) pair into the item's trackId, which is
 * the shape of a lazy-list key selector. classId 1 builds a KeyedRecord from two strings. Every
 * other id runs a preview content function with a Composer and an Int and returns its result.
 */
package app.player.queue

import androidx.compose.runtime.Composer
import cardpreviews.cardPreviewContent
import cardpreviews.compactCardPreviewContent
import cardpreviews.expandedCardPreviewContent
import cardpreviews.placeholderCardPreviewContent
import chippreviews.chipPreviewContent
import chippreviews.selectedChipPreviewContent
import app.player.ui.PlayerTrackQueueItem
import records.KeyedRecord
import rowpreviews.dividedRowPreviewContent
import rowpreviews.rowPreviewContent
import screenpreviews.collapsedScreenPreviewContent
import screenpreviews.compactScreenPreviewContent
import screenpreviews.darkScreenPreviewContent
import screenpreviews.emptyScreenPreviewContent
import screenpreviews.errorScreenPreviewContent
import screenpreviews.expandedScreenPreviewContent
import screenpreviews.landscapeScreenPreviewContent
import screenpreviews.lightScreenPreviewContent
import screenpreviews.loadingScreenPreviewContent
import screenpreviews.offlineScreenPreviewContent
import screenpreviews.screenPreviewContent
import screenpreviews.scrolledScreenPreviewContent
import screenpreviews.signedInScreenPreviewContent
import screenpreviews.signedOutScreenPreviewContent
import screenpreviews.tabletScreenPreviewContent
import sheetpreviews.emptySheetPreviewContent
import sheetpreviews.errorSheetPreviewContent
import sheetpreviews.expandedSheetPreviewContent
import sheetpreviews.loadingSheetPreviewContent
import sheetpreviews.sheetPreviewContent

// One two-argument callback per classId; the branch is fixed at construction.
class DispatchingFunction2(val classId: Int) : (Any?, Any?) -> Any? {
    /**
     * Arguments are cast without checks, so a null or wrongly typed argument for the chosen branch
     * throws at the cast instead of returning a value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (classId) {
            // p1 is cast to Int and then discarded. Only the track decides the result, so any
            // index with track "1" yields "1".
            0 -> {
                p1 as Int
                val track = p2 as PlayerTrackQueueItem
                track.trackId
            }
            // Both arguments must be strings; they become the key and the record of a new
            // KeyedRecord.
            1 -> {
                val key = p1 as String
                val record = p2 as String
                KeyedRecord(key, record)
            }
            // From here, p1 must be the Composer and p2 an Int, passed to the preview function in
            // that order.
            2 -> cardPreviewContent(p1 as Composer, p2 as Int)
            3 -> compactCardPreviewContent(p1 as Composer, p2 as Int)
            4 -> expandedCardPreviewContent(p1 as Composer, p2 as Int)
            5 -> placeholderCardPreviewContent(p1 as Composer, p2 as Int)
            6 -> chipPreviewContent(p1 as Composer, p2 as Int)
            7 -> selectedChipPreviewContent(p1 as Composer, p2 as Int)
            8 -> rowPreviewContent(p1 as Composer, p2 as Int)
            9 -> dividedRowPreviewContent(p1 as Composer, p2 as Int)
            10 -> sheetPreviewContent(p1 as Composer, p2 as Int)
            11 -> expandedSheetPreviewContent(p1 as Composer, p2 as Int)
            12 -> loadingSheetPreviewContent(p1 as Composer, p2 as Int)
            13 -> errorSheetPreviewContent(p1 as Composer, p2 as Int)
            14 -> emptySheetPreviewContent(p1 as Composer, p2 as Int)
            15 -> screenPreviewContent(p1 as Composer, p2 as Int)
            16 -> loadingScreenPreviewContent(p1 as Composer, p2 as Int)
            17 -> errorScreenPreviewContent(p1 as Composer, p2 as Int)
            18 -> emptyScreenPreviewContent(p1 as Composer, p2 as Int)
            19 -> offlineScreenPreviewContent(p1 as Composer, p2 as Int)
            20 -> landscapeScreenPreviewContent(p1 as Composer, p2 as Int)
            21 -> tabletScreenPreviewContent(p1 as Composer, p2 as Int)
            22 -> darkScreenPreviewContent(p1 as Composer, p2 as Int)
            23 -> lightScreenPreviewContent(p1 as Composer, p2 as Int)
            24 -> scrolledScreenPreviewContent(p1 as Composer, p2 as Int)
            25 -> collapsedScreenPreviewContent(p1 as Composer, p2 as Int)
            26 -> expandedScreenPreviewContent(p1 as Composer, p2 as Int)
            27 -> compactScreenPreviewContent(p1 as Composer, p2 as Int)
            // Any id not matched above, including 29, negatives and larger values, falls to the
            // signed-out screen preview in the next branch, so no classId is rejected.
            28 -> signedInScreenPreviewContent(p1 as Composer, p2 as Int)
            else -> signedOutScreenPreviewContent(p1 as Composer, p2 as Int)
        }
}
