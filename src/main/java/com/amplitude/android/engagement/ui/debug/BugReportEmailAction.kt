/*
 * Email action for the bug report: it builds a body from the three form fields, writes a debug
 * snapshot file and launches email with it, passing an action that arms the pending share-sheet
 * flag.
 */
package com.amplitude.android.engagement.ui.debug

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

class BugReportEmailAction(
    private val canSend: Boolean,
    private val fields: Triple<String, String, String>,
    private val context: Context,
    private val debugContext: DebugSupportContext,
    private val pendingAfterShareSheetReturn: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // When sending is disabled, it returns before any file is written.
        if (!canSend) return
        val body = emailBody(fields.first, fields.second, fields.third)
        val attachment = writeSnapshotFile(context, snapshotAttachmentText(debugContext))
        // Without an attachment, the user sees a toast and no email is launched.
        if (attachment == null) {
            Toast.makeText(context, "Couldn't attach debug snapshot", Toast.LENGTH_SHORT).show()
            return
        }
        launchEmail(context, body, attachment, ShareSheetReturnAction(pendingAfterShareSheetReturn))
    }
}
