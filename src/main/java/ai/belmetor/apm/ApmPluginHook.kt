/*
 * Routes core events (kind 0) or feature events (any other kind) to APMPlugin with the stored
 * context, and builds a named configuration with a required callback.
 */
package ai.belmetor.apm

import android.content.Context

class ApmPluginHook(
    @JvmField val context: Context,
    @JvmField val kind: Int
) : CoreEventHandler, xv.b_2 {

    override fun onInit(event: f3.CoreEvent) {
        when (kind) {
            0 -> APMPlugin.handleCoreEvent(context, event)
            else -> APMPlugin.handleFeaturesEvent(context, event)
        }
    }

    /**
     * The callback is checked before the name, so when both are missing the callback error is
     * thrown; an empty name fails like null.
     */
    override fun d(configuration: y3.e_2): xv.c_2 {
        val ctx: Context = context
        val name = configuration.d as String?
        val callback = configuration.e as bs.a_2?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        y3.e_2(ctx, name, callback, true, true)
        return yv.h_2(ctx, name, callback, true, true)
    }
}
