/*
 * Collects flow values for a MainActivity, with the mode fixed at construction deciding how every
 * value is cast and handled. Dialog events show or remove the fragment tagged "Dialog". A sync tag
 * can become a snackbar through the view model's dialog manager. A pending deep link is consumed
 * once and then either handed to the main screen or used to navigate back to it. Sign-in events
 * dispatch a segment lambda or run the view model's start-up check. A value of the wrong type for
 * the mode fails its cast.
 */
package app.main

import app.dialog.DialogEvent
import app.dialog.DismissDialog
import app.dialog.ShowDialog
import app.dialog.SnackBarDialog
import app.dialogs.dismissDialogs
import app.solvetia.InitialiseMainViewModel
import app.solvetia.NavigateToMainActivity
import app.solvetia.SolveTiaEvent
import app.events5.SegmentLambda
import app.snackbar.SnackBarState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.dialog.LiskovDialogFragment
import com.priraro.liskov.feature.main.MainActivity
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate

// mode 0: dialogs, 1: sync errors, 2: pending deep links, otherwise solvetia events
class MainEventCollector(
    private val activity: MainActivity,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val event = value as DialogEvent
                // A ShowDialog that carries a SnackBarDialog matches neither branch, so this
                // collector leaves the dialog fragments alone for it.
                if (event is ShowDialog && event.dialogState !is SnackBarDialog) {
                    with(activity) {
                        // Existing dialogs are dismissed before a new fragment is shown under the
                        // tag "Dialog", which the DismissDialog branch later looks up.
                        supportFragmentManager.dismissDialogs()
                        LiskovDialogFragment().D0(supportFragmentManager, "Dialog")
                    }
                } else if (event is DismissDialog) {
                    with(activity) {
                        val fragmentManager = supportFragmentManager
                        // If no fragment holds the tag, DismissDialog does nothing.
                        val dialog = fragmentManager.F("Dialog")
                        if (dialog != null) {
                            (dialog as rq.q_2).x0()
                            fragmentManager.y(rq.r0_2(fragmentManager, null, -1, 0), false)
                        }
                    }
                }
            }

            1 -> {
                // Only the tag Preference-Center produces a message. Any other tag, including
                // null, shows nothing.
                val syncTag = (value as String?) ?: ""
                with(activity.viewModel()) {
                    val message = if (syncTag == "Preference-Center") {
                        resourceFormatter.getString(R.string.snackbar_preference_center_error)
                    } else {
                        null
                    }
                    if (message != null) {
                        alertDialogManager.show(
                            SnackBarDialog(
                                snackBarState = SnackBarState(
                                    message = message
                                )
                            )
                        )
                    }
                }
            }

            2 -> {
                with(activity) {
                    // getAndUpdate reads the link and clears it in one atomic step, so each
                    // pending link is handled by at most one emission.
                    val destination = viewModel().pendingDeepLink.getAndUpdate { null }

                    if (destination != null) {
                        val currentEntry = navController?.b?.h()

                        // If the current destination is already the main screen, the link goes
                        // into the main screen's slot and no navigation happens.
                        if (currentEntry != null && currentEntry.b.c == R.id.mainScreen) {
                            viewModel().mainScreenDeepLinkSlot.destination.value = destination
                        } else {
                            // Otherwise the back stack is popped once before navigating. An
                            // ou.h0_2 controller is popped through New Relic's
                            // NavigationController wrapper.
                            val currentNavController = navController
                            if (currentNavController != null) {
                                if (currentNavController !is ou.h0_2) {
                                    currentNavController.g()
                                } else {
                                    NavigationController.popBackStack(currentNavController)
                                }
                            }

                            // The link reaches the main screen as the argument DeeplinkRoute.
                            // navController is read again here, so a null controller skips this
                            // step too.
                            navController?.d(
                                R.id.mainScreen,
                                h5_2.c(arrayOf("DeeplinkRoute" to destination)),
                                null
                            )
                        }
                    }
                }
            }

            else -> {
                with(activity) {
                    when (value as SolveTiaEvent) {
                        is NavigateToMainActivity -> {
                            dispatch(SegmentLambda(25))
                        }
                        is InitialiseMainViewModel -> {
                            // The start-up check starts before the successful login is logged
                            // under the MainActivity tag.
                            viewModel().startUpCheck()

                            val logger = jl1.d_2.a
                            logger.q("MainActivity")
                            logger.i("User has logged in successfully")
                        }
                    }
                }
            }
        }
    }
}
