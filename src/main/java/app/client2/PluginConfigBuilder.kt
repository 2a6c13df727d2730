package app.client2

import app.coroutines2.HttpClient
import common.Attributes
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.http5.AttributeKey

public class PluginConfigBuilder<TConfig : Any>(
  key: AttributeKey<TConfig>,
  public val client: HttpClient,
  public val pluginConfig: TConfig
) {
    /**
     * Entries keep the order they were added in, and adding the same hook twice keeps both
     * entries.
     */
    internal val hooks: ArrayList<HookEntry<Any>> = ArrayList()

    public val attributes: Attributes = Attributes(4)

    /** Records a hook together with its handler so it can be installed later. */
    public fun addHook(hook: ResultCallback, handler: SuspendLambda?) {
        hooks.add(HookEntry(hook, handler))
    }
}
