/*
 * Serves two roles, selected by which interface method is called. As a result listener, it passes
 * the context and callbacks to one of two APMPlugin handlers according to kind. As an open-helper
 * creator, it checks the configuration and builds a FrameworkOpenHelper for the stored context.
 */
package ai.belmetor.apm

import android.content.Context
import database.FrameworkOpenHelper
import feature.FeatureRequestSource
import app.lifecycle.LifecycleCallbacks
import sqlite.OpenHelper
import sqlite.OpenHelperCreator
import support.HelperConfiguration

public class OpenHelperFactory(@JvmField public val context: Context, @JvmField public val kind: Int) :
    ResultListener, OpenHelperCreator {
    override fun onResult(callbacks: LifecycleCallbacks) {
        // Kind 0 uses handleResult; every other kind uses handleAlternateResult.
        when (this.kind) {
            0 -> APMPlugin.handleResult(this.context, callbacks)
            else -> APMPlugin.handleAlternateResult(this.context, callbacks)
        }
    }

    override fun createOpenHelper(configuration: HelperConfiguration): OpenHelper {
        val name = configuration.name as String?
        val callback = configuration.callback as FeatureRequestSource?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            return FrameworkOpenHelper(this.context, name, callback, true, true)
        }
    }
}
