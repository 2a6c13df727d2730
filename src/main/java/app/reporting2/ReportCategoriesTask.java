/*
 * Runnable with two roles picked by mode. Mode 0 schedules a mode-1 copy of itself through the
 * owner's debouncer, and any other mode fetches report categories for the stored category string.
 */
package app.reporting2;

import ai.belmetor.library.util.TaskDebouncer;

import android.support.v4.media.session.b_2;

import common.TypedDelegate;

public final class ReportCategoriesTask implements Runnable {
    public final int mode;
    public final String category;
    public final ReportCategoryManager owner;

    public ReportCategoriesTask(ReportCategoryManager reportCategoryManager, String str, int i) {
        this.mode = i;
        this.owner = reportCategoryManager;
        this.category = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                // The new task carries the same owner and category, so a mode-0 run only hands
                // mode-1 work to the debouncer and never fetches directly.
                ReportCategoryManager reportCategoryManager = owner;
                ((TaskDebouncer) reportCategoryManager.debouncer).debounce(new ReportCategoriesTask(reportCategoryManager, category, 1));
                return;
            default:
                ReportCategoryManager reportCategoryManager2 = owner;
                // Both an application context and a category are required. If either is null, the
                // fetch is skipped and b_2.r receives the context message below.
                if (TypedDelegate.getAppContext() != null && category != null) {
                    // Exceptions thrown by fetchReportCategories are caught here and handed to
                    // b_2.t with the tag, so none escapes run.
                    try {
                        reportCategoryManager2.fetchReportCategories(category);
                        return;
                    } catch (Exception e) {
                        b_2.t("BELMETOR-BR", "Error occurred while getting report categories", e);
                        return;
                    }
                }
                b_2.r("BELMETOR-BR", "Context was null while getting report categories");
                return;
        }
    }
}
