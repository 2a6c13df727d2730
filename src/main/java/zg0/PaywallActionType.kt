package zg0

/** The actions that a paywall check can be asked about without any content. */
public enum class PaywallActionType {
    FOLLOW_TOPIC,
}

/** Where an action that is checked against the paywall was started. */
public enum class ActionSource {
    DEFAULT,
}
