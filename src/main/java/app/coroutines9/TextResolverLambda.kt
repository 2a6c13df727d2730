/*
 * Function object that maps a Context to resolved text, with variant choosing how owner is read: 0
 * treats it as TextInfo and falls back to its plain text, while any other value treats it as
 * LocalizedTextInfo and may return null.
 */
package app.coroutines9

import android.content.Context
import app.bugreport.util.BugReportUtils
import app.document.LocalizedTextInfo
import app.document.TextInfo
import app.work2.CollectionUtils

internal class TextResolverLambda(
    private val owner: CollectionUtils,
    private val variant: Int,
) : (Context) -> Any? {
    override fun invoke(context: Context): Any? =
        when (variant) {
            // Falls back to the plain text when the localized text can't be resolved.
            0 -> {
                // Throws ClassCastException unless owner is a TextInfo, so variant 0 must be
                // paired with one.
                val arg = owner as TextInfo
                BugReportUtils.resolveProductName(
                    context,
                    arg.localizedText.key,
                    arg.localizedText.fallback,
                ) ?: arg.text
            }
            else -> {
                // Every non-zero variant lands here, so owner must be a LocalizedTextInfo or this
                // cast throws.
                val arg = owner as LocalizedTextInfo
                BugReportUtils.resolveProductName(
                    context,
                    arg.localizedText.key,
                    arg.localizedText.fallback,
                )
            }
        }
}
