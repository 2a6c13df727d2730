/*
 * Wraps an Android Context in a plain holder that exposes it as a read-only property.
 */
package app.packageinfo

import android.content.Context

class ContextHolder(val context: Context)
