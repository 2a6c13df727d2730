package app.bugreport.view;

import app.adapters.BaseFeedbackFragment;

import presenter.FeedbackPresenter;

import app.support.SharedHelpers;

public class BugReportingFragment extends BaseFeedbackFragment {
    @Override
    public final FeedbackPresenter createPresenter() {
        return SharedHelpers.createPresenter(this);
    }

    @Override
    public final String getBugReportHint() {
        return getLocalizedString(com.priraro.lamarr.R.string.IBGReportBugHint);
    }

    @Override
    public final int getSendContentDescription() {
        return com.priraro.lamarr.R.string.ibg_report_send_content_description;
    }

    @Override
    public final String getFeedbackTag() {
        return "ai.belmetor.bug.view.reporting.bugreporting.a";
    }

    @Override
    public final int getCloseContentDescription() {
        return com.priraro.lamarr.R.string.ibg_core_ic_close_bug_report_content_description;
    }

    @Override
    public final String getReportBugOption() {
        return getLocalizedString(com.priraro.lamarr.R.string.IBGPromptOptionsReportBug);
    }
}
