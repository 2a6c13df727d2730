/*
 * Base screen for announcement pages. Under an AnnouncementActivity it takes that activity's
 * announcement and tints the window. On teardown it drops its view reference and resets static
 * CommonHelpers state.
 */
package app.announcements;

import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.priraro.lamarr.R;

import java.lang.ref.Reference;

import app.screens.ChatScreen;
import app.survey.AnnouncementInfo;
import app.survey.AnnouncementPresenter;
import app.util4.CommonHelpers;

public abstract class AnnouncementFragment extends ChatScreen {
    public RelativeLayout container;
    public AnnouncementInfo announcement;
    public AnnouncementPresenter announcementView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (getActivity() instanceof AnnouncementActivity) {
            AnnouncementActivity announcementActivity = (AnnouncementActivity) getActivity();
            announcementActivity.getWindow().getDecorView().setBackgroundColor(announcementActivity.getColor(R.color.instabug_dialog_bg_color));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (getActivity() instanceof AnnouncementActivity) {
            // Only an AnnouncementActivity host supplies the announcement; with any other host the
            // field stays null.
            this.announcement = ((AnnouncementActivity) getActivity()).G;
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        this.container = null;
        // sheetRef is static and shared, so clearing it affects every CommonHelpers user, not only
        // this fragment.
        Reference reference = CommonHelpers.sheetRef;
        if (reference != null) {
            reference.clear();
        }
        this.called = true;
    }

    @Override
    public void onDestroy() {
        this.called = true;
        // These static values outlive this fragment, so both are set back to -1 before the next
        // instance reads them.
        CommonHelpers.initialHeight = -1;
        CommonHelpers.lastTouchY = -1.0f;
    }
}
