/*
 * Builds and adjusts the prompt options for three kinds of report, chosen by the int passed to the
 * constructor: 0 for a question, 1 for a bug, and anything else for feedback. createOptions fills
 * a new d_2 with a drawable, a localized header and description, a handler built from this object
 * and the context, and a tag. updateOption lets the superclass do the work and then rewrites g to
 * the value that createOptions uses for the same type.
 */
package app.report;

import app.bridge2.TaggedDelegate;
import app.dispatch2.ChatsType;
import app.dispatch2.SaveEditionScrollPositionUseCase;
import app.locale.LocaleHelper;
import app.plugin.ResultMapper;
import app.prompt.PromptContext;

import ai.belmetor.chat.b_2;
import ai.belmetor.library.core.plugin.d_2;

import android.content.Context;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import core.util.CoreUtils;

public final class ReportTypeOption extends ResultMapper {
    /**
     * Picks the branch in both methods; only 0 and 1 are matched, and every other value takes the
     * feedback branch.
     */
    public final int type;

    public ReportTypeOption(int i) {
        super();
        this.type = i;
    }

    public final d_2 createOptions(Context context) {
        String feedbackHeader;
        String bugDescription;
        switch (this.type) {
            case 0:
                String askAQuestionDescription;
                d_2 option = new d_2();
                option.a = 2;
                option.i = true;
                option.d = R.drawable.ibg_core_ic_question;
                option.g = 3;
                // The header and the description are looked up in the context's locale, and each
                // is paired with a ChatsType key through a4_2.z.
                feedbackHeader = CoreUtils.getLocalizedString(LocaleHelper.getLocale(context), R.string.askAQuestionHeader, context, null);
                option.b = a4_2.z(ChatsType.REPORT_QUESTION, feedbackHeader);
                askAQuestionDescription = CoreUtils.getLocalizedString(LocaleHelper.getLocale(context), R.string.ib_bug_report_question_description, context, null);
                option.c = a4_2.z(ChatsType.REPORT_QUESTION_DESCRIPTION, askAQuestionDescription);
                // The handler receives this option and the context; each of the three types uses
                // its own handler class.
                option.f = new b_2(this, context);
                option.h = tagFor("ask a question");
                return option;
            case 1:
                d_2 option2 = new d_2();
                // Unlike the other two types, the bug option writes 0 to both a and g.
                option2.a = 0;
                option2.d = R.drawable.ibg_core_ic_report_bug;
                option2.g = 0;
                feedbackHeader = CoreUtils.getLocalizedString(LocaleHelper.getLocale(context), R.string.IBGPromptOptionsReportBug, context, null);
                option2.b = a4_2.z(ChatsType.REPORT_BUG, feedbackHeader);
                bugDescription = CoreUtils.getLocalizedString(LocaleHelper.getLocale(context), R.string.ib_bug_report_bug_description, context, null);
                option2.c = a4_2.z(ChatsType.REPORT_BUG_DESCRIPTION, bugDescription);
                option2.f = new SaveEditionScrollPositionUseCase(this, context);
                option2.i = true;
                option2.h = tagFor("bug");
                return option2;
            // Feedback is the fallback, so a negative or out-of-range type still yields an option,
            // with both a and g set to 1.
            default:
                d_2 option3 = new d_2();
                option3.a = 1;
                option3.g = 1;
                option3.d = R.drawable.ibg_core_ic_suggest_improvment;
                feedbackHeader = CoreUtils.getLocalizedString(LocaleHelper.getLocale(context), R.string.instabug_str_feedback_header, context, null);
                option3.b = a4_2.z(ChatsType.REPORT_FEEDBACK, feedbackHeader);
                bugDescription = CoreUtils.getLocalizedString(LocaleHelper.getLocale(context), R.string.ib_bug_report_feedback_description, context, null);
                option3.c = a4_2.z(ChatsType.REPORT_FEEDBACK_DESCRIPTION, bugDescription);
                option3.f = new TaggedDelegate(this, context);
                option3.i = true;
                option3.h = tagFor("feedback");
                return option3;
        }
    }

    /**
     * For each type, g ends as 3, 0 or 1, the same values createOptions writes, so an option
     * updated here matches one built fresh for that type.
     */
    @Override
    public final d_2 updateOption(PromptContext reportType, d_2 dispatcherOptions, String function, int format) {
        switch (this.type) {
            case 0:
                d_2 dispatcherOptions2 = super.updateOption(reportType, dispatcherOptions, function, format);
                dispatcherOptions2.g = 3;
                return dispatcherOptions2;
            case 1:
                d_2 dispatcherOptions3 = super.updateOption(reportType, dispatcherOptions, function, format);
                dispatcherOptions3.g = 0;
                return dispatcherOptions3;
            default:
                d_2 dispatcherOptions4 = super.updateOption(reportType, dispatcherOptions, function, format);
                dispatcherOptions4.g = 1;
                return dispatcherOptions4;
        }
    }
}
