/*
 * The debug menu's events that open another screen or leave the menu, as the menu's event
 * handling (DebugFragment) takes them: each row's screen, and back.
 */
package app.settings.debug

import settings.debug.DebugEvent

object OpenAccountTypeDebug : DebugEvent()
object OpenMockGraphQlQueries : DebugEvent()
object OpenAirshipDebug : DebugEvent()
object OpenElrifenDebug : DebugEvent()
object OpenPaywall : DebugEvent()
object OpenPaywallEditor : DebugEvent()
object OpenAuth : DebugEvent()
object OpenVideoPlayerDebug : DebugEvent()
object OpenSolviRenAllowance : DebugEvent()
object OpenInsiderOnboarding : DebugEvent()
object NavigateBack : DebugEvent()
