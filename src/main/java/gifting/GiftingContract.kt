package gifting

/** What the gifting screen can ask of its view model. */
internal typealias GiftingAction = GiftingEventBase

/** What the gifting view model asks the screen to do once. */
internal typealias GiftingEffect = GiftingEffectBase

internal object GoToWebsiteClicked : GiftingEventBase()

internal object LearnMoreClicked : GiftingEventBase()

internal object BackPressed : GiftingEventBase()

/** The gifting screen shows fixed content, so it has one state. */
internal object GiftingState : GiftingStateBase()

/** Closes the gifting screen. */
internal object GiftingEffectClose : GiftingEffectBase()
