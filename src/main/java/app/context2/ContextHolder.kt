/*
 * Keeps an Android Context in a private field and adds no behavior.
 */
package app.context2

import android.content.Context

class ContextHolder(private val context: Context)
