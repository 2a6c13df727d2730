/*
 * A single shared instance, so every caller reuses one reference object.
 */
package app.buildqueue

// Property reference to [BuildQueueState.oneOffAction].
internal object OneOffActionProperty {
    val instance = BuildQueueState::oneOffAction
}
