/*
 * Limits the request and response bodies of a NetworkLog in place and returns the same instance,
 * reading limits from the ConfigSource cast to NetworkFeatureConfig. With kind 0, bodies over
 * maxBodySize are replaced by a placeholder. With any other kind, both bodies are nulled when body
 * logging is off and at least one of them is set.
 */
package app.pipeline

import app.ads4.AdParamsBuilder
import network.config.ConfigSource
import network.config.NetworkFeatureConfig
import app.common.MixedHelper
import kotlin.text.u
import logging.BelmetorUtils
import networklog.NetworkLog
import processing.Processor
import app.common2.AppUtils

class AuthTokenExchangeEntryPoint(
    val configurationProvider: ConfigSource,
    val kind: Int,
) : Processor {

    override fun process(input: Any?): Any? = when (kind) {
        0 -> {
            val item = input as NetworkLog
            // Bodies above the configured size are replaced by a placeholder
            item.request?.let { holder ->
                val body = holder.body as AdParamsBuilder
                body.value = (body.value as String?)?.let {
                    val maxSize = (configurationProvider as NetworkFeatureConfig).maxBodySize()
                    // takeIf keeps the text when its u.m size is at most maxSize, so a size equal
                    // to the limit is kept. Otherwise the elvis supplies the placeholder: with
                    // maxSize 10, size 12 is replaced and size 10 is kept. A null body stays null.
                    it.takeIf { raw ->
                        u.m(raw).size <= maxSize
                    } ?: AppUtils.oversizedPlaceholder(maxSize)
                }
            }
            item.response?.let { holder ->
                val body = holder.body as MixedHelper
                body.value = (body.value as String?)?.let {
                    val maxSize = (configurationProvider as NetworkFeatureConfig).maxBodySize()
                    it.takeIf { raw ->
                        u.m(raw).size <= maxSize
                    } ?: AppUtils.oversizedPlaceholder(maxSize)
                }
            }
            item
        }

        else -> {
            val item = input as NetworkLog
            // The cast on the line above is outside runCatching, so a wrong input type still
            // throws. Failures inside are logged, and getOrDefault returns the untouched item.
            runCatching {
                // Bodies are dropped when body logging is disabled
                val shouldClear = !(configurationProvider as NetworkFeatureConfig).isBodyLoggingEnabled() && (
                        item.request?.let { (it.body as AdParamsBuilder).value as String? } != null ||
                                item.response?.let { (it.body as MixedHelper).value as String? } != null
                        )

                // Both paths return the same item. When shouldClear holds, also nulls the bodies
                // first; otherwise the elvis returns the item unchanged.
                item.takeIf { shouldClear }?.also {
                    it.request?.let { holder -> (holder.body as AdParamsBuilder).value = null }
                    it.response?.let { holder -> (holder.body as MixedHelper).value = null }
                } ?: item
            }.also { result ->
                result.exceptionOrNull()?.run {
                    // A throwable with no message is logged with an empty string.
                    BelmetorUtils.w("BELMETOR-Core", message ?: "", this)
                }
            }.getOrDefault(item)
        }
    }
}
