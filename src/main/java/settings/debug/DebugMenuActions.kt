/*
 * The debug menu's actions without a value, one for each row of its environment page
 * (EnvironmentScreenRoute's callbacks) and the top bar's back arrow.
 */
package settings.debug

object SubscriptionTypeClick : DebugScreenAction()
object MockGraphQlQueriesClick : DebugScreenAction()
object ForceRefreshFcxTokenClick : DebugScreenAction()
object AirshipDetailClick : DebugScreenAction()
object ElriFenDetailClick : DebugScreenAction()
object PaywallDetailClick : DebugScreenAction()
object PaywallEditorClick : DebugScreenAction()
object AuthInfoClick : DebugScreenAction()
object VideoPlayerDetailClick : DebugScreenAction()
object SolviRenAllowanceClick : DebugScreenAction()
object InsiderOnboardingClick : DebugScreenAction()
object ResetAllTooltipsClick : DebugScreenAction()
object BackButtonClick : DebugScreenAction()
