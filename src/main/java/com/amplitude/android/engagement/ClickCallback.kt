/*
 * Forwards a clicked element's identifier to the engagement script as a click message-bus event,
 * after posting the work to the main thread. The identifier is spliced into JavaScript source
 * text, so it is escaped before it is inserted.
 */
package com.amplitude.android.engagement

import android.os.Handler
import android.os.Looper

class ClickCallback(private val engagement: AmplitudeEngagementImpl) : (String) -> Unit {
    override fun invoke(identifier: String) {
        Handler(Looper.getMainLooper()).post {
            evaluateClick(engagement = engagement, identifier = identifier)
        }
    }

    companion object {
        /**
         * Backslashes are doubled first, so the backslashes added later for quotes and line breaks
         * are not escaped a second time; for example a'b becomes a\'b, and a\b becomes a\\b.
         */
        private fun evaluateClick(
            engagement: AmplitudeEngagementImpl,
            identifier: String,
        ) {
            // Escape the identifier so it stays inside the single-quoted JS string literals
            val escapedIdentifier = identifier
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
            // The same escaped identifier goes into the event target and into the console log
            // line, so both string literals stay well formed.
            engagement.contextManager.evaluateAsync(
                """
                        // Publish a "click" event (not "tap")
                        window.engagement._.messageBus.publish('click', {
                            event: {
                                type: 'click',
                                target: { identifier: '$escapedIdentifier' }
                            }
                        });

                        console.log('Published click event for identifier: $escapedIdentifier');
                    """,
            )
        }
    }
}
