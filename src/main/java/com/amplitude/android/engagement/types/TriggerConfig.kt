/*
 * Wraps each kind of trigger configuration in one sealed type that TriggerConfigSerializer encodes
 * and decodes. Each subclass holds its whole config object and forwards one property from it,
 * reading it again on every access instead of storing a copy.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable(with = TriggerConfigSerializer::class)
public sealed class TriggerConfig {
    public data class Simple(
        val config: SimpleTriggerConfig,
    ) : TriggerConfig() {
        /**
         * Only this variant forwards a type; the other variants forward their data.
         */
        public val type: SimpleNudgeTriggerType
            get() = config.type
    }

    public data class AfterTime(
        val config: AfterTimeTriggerConfig,
    ) : TriggerConfig() {
        public val data: AfterTimeData
            get() = config.data
    }

    public data class Event(
        val config: EventTriggerConfig,
    ) : TriggerConfig() {
        public val data: EventData
            get() = config.data
    }

    public data class ElementClicked(
        val config: ElementClickedTriggerConfig,
    ) : TriggerConfig() {
        public val data: ElementClickedData
            get() = config.data
    }

    public data class ElementAppeared(
        val config: ElementAppearedTriggerConfig,
    ) : TriggerConfig() {
        public val data: ElementAppearedData
            get() = config.data
    }
}
