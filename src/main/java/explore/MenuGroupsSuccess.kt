/*
 * State wrapping a MenuGroups value, extending BaseState rather than ViewStateBase.
 */
package explore

import menu.model.MenuGroups

data class MenuGroupsSuccess(val menuGroups: MenuGroups) : BaseState()
