package app.init2

import android.content.Context

/**
 * Holds a [Context].
 */
internal class ContextHolder(
    val context: Context,
)
