/*
 * What an Insider page's follow button asks for: follow or unfollow (the hub's follow callback
 * takes the show's id, this, the row position and the show's name; app.insider2.ActionTypeHandler
 * hands it on). The tree's follow action, model.FollowAction, under the name the hub's files use.
 */
package app.follow

typealias FollowTarget = model.FollowAction
