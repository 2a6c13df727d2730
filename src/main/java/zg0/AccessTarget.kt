package zg0

/**
 * What a paywall check is about: a piece of content ([Content]) or an action that is tied to no
 * content ([ActionRequest]).
 */
public sealed class AccessTarget
