/*
 * Names one menu group and holds its items in order.
 */
package menu.model

import com.priraro.liskov.core.model.menu.MenuItem

data class MenuGroup(val name: String, val items: List<MenuItem>)
