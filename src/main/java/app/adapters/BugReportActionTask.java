/*
 * Runs one of several report-screen actions on a BaseFeedbackFragment, with the action picked by
 * the mode given at construction, so one class can be posted as different Runnables. Modes 0 to 2
 * start a screenshot, photo pick or screen recording, each guarded by the same checks on the
 * shared report object from r_2.e(). Modes 3 and 4 move the attachments bottom sheet, and mode 5
 * plays a one-time shrink animation of the launch screenshot toward the last attachment. Any other
 * mode ends the flow with the thanks screen or by finishing the reporting activity.
 */
package app.adapters;

import ai.belmetor.bug.view.BelmetorThanksActivity;
import ai.belmetor.bug.view.reporting.ReportingContainerActivity;
import ai.belmetor.common.photopicker.PhotoPickerActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.error2.ScreenshotLoadTask;
import app.feedback2.DelegatingHandler;
import app.ui.window.HostActivity;
import bugreport.consent.BugReportSettings;
import cache.CacheEntry;
import cache.Tracker;
import com.priraro.lamarr.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import feedback.FeedbackPresenter;
import fragment.Fragment;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import mvp.BaseView;
import permissions.PermissionChecker;
import recording.VideoEncoderState;
import screen.EventSender;
import settings.BugSettings;

public final class BugReportActionTask implements Runnable {
    public final int mode;
    public final BaseFeedbackFragment presenter;

    public BugReportActionTask(BaseFeedbackFragment baseFeedbackFragment, int mode) {
        this.mode = mode;
        this.presenter = baseFeedbackFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // This guard is shared by modes 0 to 2. With no report object, only the message is
                // handed to b_2.O; when its h() result is 4 or more, the fragment's
                // onAttachmentNotAllowed handles the refusal.
                if (ai.belmetor.bug.r_2.e().a != null) {
                    if (ai.belmetor.bug.r_2.e().a.h() < 4) {
                        BaseFeedbackFragment baseFeedbackFragment = this.presenter;
                        // feedbackPresenter is typed as BaseView but is cast to FeedbackPresenter,
                        // so it must hold that class.
                        BaseView baseView = baseFeedbackFragment.feedbackPresenter;
                        if (baseView != null) {
                            ((FeedbackPresenter) baseView).takeScreenshot();
                            return;
                        } else {
                            android.support.v4.media.session.b_2.O("BELMETOR-BR", "Presenter is null");
                            return;
                        }
                    } else {
                        BaseFeedbackFragment.onAttachmentNotAllowed(this.presenter);
                        return;
                    }
                } else {
                    android.support.v4.media.session.b_2.O("BELMETOR-BR", "Bug is null");
                    return;
                }
            }
            case 1: {
                if (ai.belmetor.bug.r_2.e().a != null) {
                    if (ai.belmetor.bug.r_2.e().a.h() < 4) {
                        BaseFeedbackFragment baseFeedbackFragment = this.presenter;
                        BaseView baseView = baseFeedbackFragment.feedbackPresenter;
                        if (baseView != null) {
                            FeedbackPresenter feedbackPresenter = (FeedbackPresenter) baseView;
                            // While the presenter is processing, the tap is dropped and no message
                            // is sent.
                            if (!feedbackPresenter.isProcessing) {
                                ai.belmetor.bug.r_2.e().b = true;
                                Reference reference = (WeakReference) feedbackPresenter.viewReference;
                                if (reference != null) {
                                    Fragment fragment = (BaseFeedbackFragment) reference.get();
                                    ai.belmetor.bug.r_2 bugState = ai.belmetor.bug.r_2.e();
                                    bugState.b = true;
                                    bugState.c = 3;
                                    io.talbelia.internal.functions.d_2.w();
                                    BugSettings.prepareForAttachment();
                                    // If the weak reference was cleared or the fragment has no
                                    // context, the state changes above stay in place but no picker
                                    // starts. Otherwise the result comes back to the fragment
                                    // under request code 3862.
                                    if (fragment != null) {
                                        Context context = fragment.getContext();
                                        if (context != null) {
                                            fragment.startActivityForResult(new Intent(context, PhotoPickerActivity.class), 3862);
                                        }
                                    }
                                }
                            }
                        } else {
                            android.support.v4.media.session.b_2.O("BELMETOR-BR", "Presenter is null");
                        }
                    } else {
                        BaseFeedbackFragment.onAttachmentNotAllowed(this.presenter);
                    }
                } else {
                    android.support.v4.media.session.b_2.O("BELMETOR-BR", "Bug is null");
                }
                return;
            }
            case 2: {
                if (ai.belmetor.bug.r_2.e().a != null) {
                    if (ai.belmetor.bug.r_2.e().a.h() < 4) {
                        // d_2.w() runs before d_2.h().d is read. If that flag is false, the
                        // request falls through to onAttachmentNotAllowed, the same as an h()
                        // result of 4 or more.
                        io.talbelia.internal.functions.d_2.w();
                        if (io.talbelia.internal.functions.d_2.h().d) {
                            BaseFeedbackFragment baseFeedbackFragment = this.presenter;
                            // The shared DelegatingHandler is created with 5 and false on the
                            // first run that gets here, and later runs reuse it.
                            if (DelegatingHandler.sharedInstance == null) {
                                DelegatingHandler.sharedInstance = new DelegatingHandler(5, false);
                            }
                            // A busy encoder blocks a new recording. The toast is shown only when
                            // the fragment still has a context; with no activity further down,
                            // nothing happens at all.
                            if (VideoEncoderState.getInstance().busy) {
                                if (baseFeedbackFragment.getContext() != null) {
                                    Toast.makeText(baseFeedbackFragment.getContext().getApplicationContext(), R.string.instabug_str_video_encoder_busy, 0).show();
                                    return;
                                }
                                return;
                            } else if (baseFeedbackFragment.getActivity() != null) {
                                // Recording starts only when RECORD_AUDIO is granted (0 is
                                // PackageManager.PERMISSION_GRANTED). Otherwise the permission is
                                // requested with code 177 and nothing else happens here.
                                if (PermissionChecker.checkSelfPermission(baseFeedbackFragment.getActivity(), "android.permission.RECORD_AUDIO") == 0) {
                                    baseFeedbackFragment.startScreenRecording();
                                    return;
                                } else {
                                    baseFeedbackFragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 177);
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                    }
                    BaseFeedbackFragment.onAttachmentNotAllowed(this.presenter);
                    return;
                }
                android.support.v4.media.session.b_2.O("BELMETOR-BR", "Bug is null");
                return;
            }
            case 3: {
                BaseFeedbackFragment baseFeedbackFragment = this.presenter;
                // Toggles the sheet. When L equals 4, the add-attachment view is hidden (8 is
                // View.GONE) and 3 is passed to H; for any other L, 4 is passed. Nothing happens
                // unless both the sheet and its behavior exist.
                if (baseFeedbackFragment.attachmentsSheet != null) {
                    BottomSheetBehavior bottomSheetBehavior = baseFeedbackFragment.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        if (bottomSheetBehavior.L == 4) {
                            baseFeedbackFragment.setAddAttachmentVisibility(8);
                            baseFeedbackFragment.bottomSheetBehavior.H(3);
                            return;
                        }
                        bottomSheetBehavior.H(4);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                BaseFeedbackFragment baseFeedbackFragment = this.presenter;
                // The add-attachment view is hidden only if it is found, but H(3) still runs
                // whenever the behavior exists.
                if (baseFeedbackFragment.findViewById(R.id.instabug_add_attachment) != null) {
                    baseFeedbackFragment.setAddAttachmentVisibility(8);
                }
                BottomSheetBehavior bottomSheetBehavior = baseFeedbackFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.H(3);
                    return;
                }
                return;
            }
            case 5: {
                BaseFeedbackFragment baseFeedbackFragment = this.presenter;
                RecyclerView recyclerView = baseFeedbackFragment.attachmentsRecyclerView;
                // A layout manager is needed to get the last attachment row, which q returns for
                // position a() - 1 of the adapter.
                if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                    View lastItem = baseFeedbackFragment.attachmentsRecyclerView.getLayoutManager().q(baseFeedbackFragment.attachmentsAdapter.a() - 1);
                    if (lastItem != null && baseFeedbackFragment.getActivity() != null) {
                        Rect rect = new Rect();
                        lastItem.getGlobalVisibleRect(rect);
                        DisplayMetrics metrics = EventSender.getDisplayMetrics(baseFeedbackFragment.getActivity());
                        // Example: a last item spanning x 900 to 1000 and y 2000 to 2100 has its
                        // centre at (950, 2050); on a 1080 by 2400 screen this gives pivotX of
                        // about 0.88 and pivotY of about 0.85.
                        float centerX = (rect.right + rect.left) / 2.0f;
                        float centerY = (rect.top + rect.bottom) / 2.0f;
                        // Pivot of the shrinking screenshot, relative to the screen size
                        float pivotX = centerX / metrics.widthPixels;
                        float pivotY = centerY / metrics.heightPixels;
                        ReportingContainerActivity reportingContainerActivity = (ReportingContainerActivity) baseFeedbackFragment.reportingHost;
                        // This block runs once per screenshot: F is cleared at once, and the extra
                        // is set to null after loading starts, so later runs of mode 5 skip it.
                        if (reportingContainerActivity.getIntent().getParcelableExtra("screenshot_uri") != null && reportingContainerActivity.F) {
                            reportingContainerActivity.F = false;
                            ViewGroup rootView = (ViewGroup) reportingContainerActivity.getWindow().getDecorView().getRootView();
                            ImageView imageView = new ImageView(reportingContainerActivity);
                            imageView.setBackgroundColor(reportingContainerActivity.getColor(android.R.color.white));
                            // -1 by -1 is MATCH_PARENT, so the white ImageView covers the whole
                            // decor view. That is why screen fractions, used as RELATIVE_TO_SELF
                            // pivots in ScaleOutAnimation, land on the last item.
                            rootView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                            Uri uri = (Uri) reportingContainerActivity.getIntent().getParcelableExtra("screenshot_uri");
                            if (uri != null && uri.getPath() != null) {
                                String[] paths = {uri.getPath()};
                                ScaleOutAnimation scaleOutAnimation = new ScaleOutAnimation(pivotX, pivotY, imageView);
                                // The load task gets the ScaleOutAnimation as its animationStarter
                                // and receives the screenshot path as its only argument.
                                ScreenshotLoadTask loadTask = new ScreenshotLoadTask(imageView);
                                loadTask.animationStarter = scaleOutAnimation;
                                AsyncTaskInstrumentation.execute(loadTask, paths);
                                reportingContainerActivity.getIntent().putExtra("screenshot_uri", (Parcelable) null);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                BaseFeedbackFragment baseFeedbackFragment = this.presenter;
                BugSettings bugSettings = ai.belmetor.bug.s_2.d();
                // A null BugSettings counts as thanks enabled. The thanks screen also needs
                // shouldSkipThanksScreen to return false, and it opens from the activity with
                // request code 3940.
                if ((bugSettings == null ? true : bugSettings.thanksEnabled) && !BugReportSettings.instance.shouldSkipThanksScreen()) {
                    HostActivity activity = baseFeedbackFragment.getActivity();
                    if (activity != null) {
                        activity.startActivityForResult(new Intent(activity, BelmetorThanksActivity.class), 3940);
                    }
                } else if (baseFeedbackFragment.recordedVideo != null) {
                    ReportingContainerActivity reportingContainerActivity = (ReportingContainerActivity) baseFeedbackFragment.reportingHost;
                    CacheEntry cacheEntry = Tracker.getInstance().getCache("DEFAULT_IN_MEMORY_CACHE_KEY");
                    if (cacheEntry != null) {
                        cacheEntry.remove("video.path");
                    }
                    reportingContainerActivity.finish();
                }
                return;
            }
        }
    }
}
