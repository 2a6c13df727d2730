/*
 * Implements many one-argument functions in a single class, where caseIndex, fixed at
 * construction, picks the branch invoke runs. Each branch casts the untyped argument to the type
 * it expects, so a wrong type throws ClassCastException. It then returns Unit, a value taken from
 * the argument, or a newly built object.
 */
package app.home3

import android.content.Context
import androidx.lifecycle.a1
import androidx.media3.ui.SubtitleView
import app.containers.ContentFeedState
import app.menu.MenuActions
import app.navigation2.SaveableStateViewModel
import app.viewstate.ViewStateHolder
import hl.m0_2
import kotlin.Unit
import viewmodel.factory.c_2
import wk.n0_2
import wk.r_2
import wn.b0_2
import wn.c0_2
import wn.e0_2
import xk.j_2

class ComposeLambda1(
    val caseIndex: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? =
        when (caseIndex) {
            0 -> {
                // Cases 0 to 2 only cast to MenuActions and return Unit.
                val action = p1 as MenuActions
                Unit
            }
            1 -> {
                val action = p1 as MenuActions
                Unit
            }
            2 -> {
                val action = p1 as MenuActions
                Unit
            }
            3 -> {
                val receiver = p1 as e0_2
                // Cases 3, 5 and 7 to 10 run just c0_2.a on the receiver; case 6 skips it.
                c0_2.a(receiver)
                Unit
            }
            4 -> {
                val receiver = p1 as e0_2
                c0_2.a(receiver)
                // b0_2.q is called only after c0_2.a has run on the same receiver.
                b0_2.q(receiver, 0)
                Unit
            }
            5 -> {
                val receiver = p1 as e0_2
                c0_2.a(receiver)
                Unit
            }
            6 -> {
                val receiver = p1 as e0_2
                Unit
            }
            7 -> {
                val receiver = p1 as e0_2
                c0_2.a(receiver)
                Unit
            }
            8 -> {
                val receiver = p1 as e0_2
                c0_2.a(receiver)
                Unit
            }
            9 -> {
                val receiver = p1 as e0_2
                c0_2.a(receiver)
                Unit
            }
            10 -> {
                val receiver = p1 as e0_2
                c0_2.a(receiver)
                Unit
            }
            11 -> {
                val scope = p1 as m0_2
                // Three calls in a fixed order of first, second and third item, each with final
                // argument 3; reordering them changes the order in which m0_2 receives them.
                m0_2.c(scope, AudioClickLambda.firstItem, 3)
                m0_2.a(scope, null, AudioClickLambda.secondItem, 3)
                m0_2.a(scope, null, AudioClickLambda.thirdItem, 3)
                Unit
            }
            12 -> {
                val extras = p1 as c_2
                // Returns a new SaveableStateViewModel built from a1.c of the extras, not Unit.
                SaveableStateViewModel(a1.c(extras))
            }
            13 -> {
                val scope = p1 as r_2
                // Cases 13 to 25 other than 19 return n0_2.d or n0_2.e applied to j_2.c(700, 6,
                // null), which is called afresh on every invocation; cases 15, 17, 20, 22, 24 and
                // 25 use e.
                n0_2.d(j_2.c(700, 6, null), 2)
            }
            14 -> {
                val scope = p1 as r_2
                n0_2.d(j_2.c(700, 6, null), 2)
            }
            15 -> {
                val scope = p1 as r_2
                n0_2.e(j_2.c(700, 6, null), 2)
            }
            16 -> {
                val scope = p1 as r_2
                n0_2.d(j_2.c(700, 6, null), 2)
            }
            17 -> {
                val scope = p1 as r_2
                n0_2.e(j_2.c(700, 6, null), 2)
            }
            18 -> {
                val scope = p1 as r_2
                n0_2.d(j_2.c(700, 6, null), 2)
            }
            // Returns the feed state's container itself.
            19 -> (p1 as ContentFeedState).container
            20 -> {
                val scope = p1 as r_2
                n0_2.e(j_2.c(700, 6, null), 2)
            }
            21 -> {
                val scope = p1 as r_2
                n0_2.d(j_2.c(700, 6, null), 2)
            }
            22 -> {
                val scope = p1 as r_2
                n0_2.e(j_2.c(700, 6, null), 2)
            }
            23 -> {
                val scope = p1 as r_2
                n0_2.d(j_2.c(700, 6, null), 2)
            }
            24 -> {
                val scope = p1 as r_2
                n0_2.e(j_2.c(700, 6, null), 2)
            }
            25 -> {
                val scope = p1 as r_2
                n0_2.e(j_2.c(700, 6, null), 2)
            }
            26 -> {
                val context = p1 as Context
                // A null attribute set gives the view default attributes, and the two setters make
                // it ignore font sizes and styles embedded in subtitle cues.
                SubtitleView(context, null).apply {
                    setApplyEmbeddedFontSizes(false)
                    setApplyEmbeddedStyles(false)
                }
            }
            27 -> {
                val holder = p1 as ViewStateHolder
                // Returns the same holder instance unchanged.
                holder
            }
            28 -> {
                val receiver = p1 as e0_2
                Unit
            }
            else -> {
                // Catches every index not listed, including negatives and anything above 28.
                val receiver = p1 as e0_2
                Unit
            }
        }
}
