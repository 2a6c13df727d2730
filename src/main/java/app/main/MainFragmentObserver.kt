/*
 * Runs one suspend job for a MainFragment, chosen by variant. Variants 0, 1, 3 and any variant
 * above 4 collect view-model flows into a MainFragmentFlowCollector with a matching variant.
 * Variant 2 hands variant 1 to a call on the view lifecycle owner. Variant 4 reacts to an integer
 * audio-controller state. Variants 0 and 3 pass their flow through a call with the fragment
 * lifecycle before collecting.
 */
package app.main

import app.flow.ForwardingCollector
import com.priraro.liskov.feature.main.MainFragment

class MainFragmentObserver(
    private val fragment: MainFragment,
    private val variant: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val flow = fragment.alertDialogViewModel.dialogEvents
                val lifecycle = fragment.lifecycle
                androidx.lifecycle.a1.e(flow, lifecycle).collect(MainFragmentFlowCollector(fragment, 0))
            }

            1 -> {
                fragment.mainViewModel.deepLinkRequests.collect(
                    ForwardingCollector(MainFragmentFlowCollector(fragment, 1), 17),
                )
            }

            2 -> {
                androidx.lifecycle.a1.m(fragment.viewLifecycleOwner, MainFragmentObserver(fragment, 1))
            }

            3 -> {
                val flow = fragment.navigationViewModel.navigationCommands
                val lifecycle = fragment.lifecycle
                androidx.lifecycle.a1.e(flow, lifecycle).collect(MainFragmentFlowCollector(fragment, 2))
            }

            4 -> {
                // Only states 0, 1 and 2 change the UI. Any other value is only logged.
                val m = (value as Number).toInt()
                jl1.d_2.a.a("Audio UI Controller state: $m")
                val navController = fragment.navController
                val isVideoEntry = fragment.isVideoEntry(navController?.b?.h())
                if (m != 0) {
                    if (m != 1) {
                        if (m == 2) {
                            fragment.setAudioPlayerVisible(true, false, isVideoEntry)
                            vy.k_2.n(
                                fragment.audioController,
                                MainFragmentCallback(fragment, 3),
                            )
                        }
                    } else {
                        val bottomSheetBehavior = fragment.bottomSheetBehavior
                        // For state 1, the code either calls H(4) when L is 3 or shows the audio
                        // player. In both cases it then resets the slide offset to 0.
                        if (bottomSheetBehavior.L == 3) {
                            fragment.bottomSheetBehavior.H(4)
                        } else {
                            fragment.setAudioPlayerVisible(true, false, isVideoEntry)
                        }
                        fragment.applySlideOffset(0.0f)
                    }
                } else {
                    fragment.setAudioPlayerVisible(false, false, isVideoEntry)
                }
            }

            else -> {
                // Tab events pass through MappedSharedFlow variant 0 before reaching collector
                // variant 3, which casts each value to Boolean.
                ni1.v_2.q(MappedSharedFlow(fragment.navigationViewModel.tabEvents(), 0)).collect(
                    MainFragmentFlowCollector(fragment, 3),
                )
            }
        }
    }
}
