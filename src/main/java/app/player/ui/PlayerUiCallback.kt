/*
 * Packs four unrelated one-argument callbacks into one class. index picks the body, and target,
 * payload, flag and condition hold the inputs, which each body casts back to its own types. Index
 * 0 sizes a SubtitleView and sets its cues, 1 sends a preference action, 2 updates a Boolean state
 * and then runs a callback, and 3 moves a fragment's bottom sheet after the player bar's height.
 * Each secondary constructor fixes its index and field roles, while the first one takes index
 * directly. Every body returns Unit.
 */
package app.player.ui

import actions.PrimaryAction
import actions.SecondaryAction
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.MutableState
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import captions.CaptionSettings
import com.priraro.liskov.feature.main.MainFragment
import kotlin.jvm.internal.Ref
import playerbar.PlayerBarState
import preferences.PreferenceItemModel

// Merged UI callbacks; [index] selects the behaviour.
class PlayerUiCallback : kotlin.jvm.functions.Function1<Any?, Any> {
    /**
     * This is fixed per instance, and any value other than 0, 1 or 2 runs the bottom-sheet branch.
     */
    val index: Int
    val flag: Boolean
    val condition: Boolean
    val target: Any?
    val payload: Any?
    
    constructor(index: Int, target: Any?, payload: Any?, flag: Boolean, condition: Boolean) : super() {
        this.index = index
        this.flag = flag
        this.condition = condition
        this.target = target
        this.payload = payload
    }
    
    /**
     * Index 3 form: the fragment is the target and the banner-ad holder is the payload, so invoke
     * can set it.
     */
    constructor(fragment: MainFragment, flag: Boolean, condition: Boolean, displayingBannerAd: Ref.BooleanRef) : super() {
        index = 3
        this.target = fragment
        this.flag = flag
        this.condition = condition
        this.payload = displayingBannerAd
    }
    
    /**
     * Index 1 form: the action callback is the target and the preference model is the payload.
     */
    constructor(
        flag: Boolean,
        function: kotlin.jvm.functions.Function1<Any?, *>,
        model: PreferenceItemModel,
        condition: Boolean,
    ) : super() {
        index = 1
        this.flag = flag
        this.target = function
        this.payload = model
        this.condition = condition
    }
    
    override fun invoke(p1: Any?): Any {
        when (this.index) {
            0 -> {
                val captionSettings = this.target as CaptionSettings?
                val cues = this.payload as List<Cue>?
                val subtitleView = p1 as SubtitleView
                
                // When flag is set, a() runs on the view before any sizing.
                if (this.flag) {
                    subtitleView.a()
                }
                
                // A custom size is applied only when condition is false and settings exist;
                // otherwise b() runs instead.
                if (!this.condition && captionSettings != null) {
                    val fontSize = captionSettings.fontSize.value
                    // The size in sp becomes pixels through the view's display metrics, or the
                    // system's when the view has no context. For example, 16 sp at a scaled
                    // density of 2 gives 32 px.
                    val context = subtitleView.context
                    // 2 is TypedValue.COMPLEX_UNIT_SP.
                    val applyDimension = TypedValue.applyDimension(
                        2,
                        fontSize,
                        (if (context == null) Resources.getSystem() else context.resources).displayMetrics,
                    )
                    subtitleView.c = 2
                    subtitleView.d = applyDimension
                    subtitleView.c()
                } else {
                    subtitleView.b()
                }
                
                // Cues are set last on every call, whichever sizing path ran.
                subtitleView.setCues(cues)
            }
            1 -> {
                val function = this.target as kotlin.jvm.functions.Function1<Any?, *>
                val model = this.payload as PreferenceItemModel
                // flag takes priority, so PrimaryAction is sent even for a selected item.
                // SecondaryAction goes out only for an unselected item when condition holds, and
                // otherwise nothing is sent.
                if (this.flag) {
                    function.invoke(PrimaryAction)
                } else if (!model.isSelected && this.condition) {
                    function.invoke(SecondaryAction)
                }
            }
            2 -> {
                val function0 = this.target as kotlin.jvm.functions.Function0<*>
                val mutableState = this.payload as MutableState<Boolean>
                if (!this.flag) {
                    // The state becomes true only if it was false and condition holds. So false
                    // with condition gives true, true gives false, and false without condition
                    // stays false.
                    mutableState.value = if (mutableState.value || !this.condition) false else true
                }
                // The callback runs in every case, after any state update.
                function0.invoke()
            }
            else -> {
                val fragment = this.target as MainFragment
                val displayingBannerAd = this.payload as Ref.BooleanRef
                val state = p1 as PlayerBarState
                val visible: Boolean
                // Any nonzero height, even a negative one, counts as visible.
                if (state.height != 0) {
                    visible = true
                } else {
                    visible = false
                }
                val offsetFlow = fragment.bottomSheetState.offset as si1.g2
                // The offset is recomputed and passed through m on every call, whether the bar is
                // visible or not.
                val offset = fragment.computeBottomSheetOffset(visible, this.flag)
                offsetFlow.m(null, offset)
                // The banner-ad flag is set and the peek height recomputed only when the bar is
                // visible and condition holds. This code never resets the flag to false.
                if (visible && this.condition) {
                    displayingBannerAd.element = true
                    fragment.setPeekHeight(fragment.computePeekHeight(true, this.flag), false)
                }
            }
        }
        
        return Unit
    }
}
