/*
 * Runnable whose mode picks one of two jobs for the same list: mode 0 passes the list to the
 * notification holder for display, and any other mode writes the list as surveys inside one
 * database transaction.
 */
package chat.ui;

import common.TypedDelegate;

import app.notification.TaggedHolder;

import automation.limits.GetContentAccessResolverUseCase;

import database.DatabaseManager;

import events.EventSender;

import java.util.List;

import survey3.Survey;

public final class CacheUpdateTask implements Runnable {
    public final int mode;
    public final List items;

    public CacheUpdateTask(List list, int i) {
        this.mode = i;
        this.items = list;
    }

    @Override
    public final void run() {
        int i = this.mode;
        List list = this.items;
        switch (i) {
            case 0:
                // Without an app context the items are dropped silently.
                if (TypedDelegate.getAppContext() != null) {
                    TaggedHolder.getInstance().showNotifications(TypedDelegate.getAppContext(), list);
                    return;
                }
                return;
            default:
                // Locking on the EventSender class serializes this batch with other code locking
                // the same class, so their transactions cannot interleave.
                synchronized (EventSender.class) {
                    GetContentAccessResolverUseCase c = DatabaseManager.getInstance().openDatabase();
                    try {
                        c.beginTransaction();
                        for (Survey survey : (List<Survey>) list) {
                            EventSender.insertSurvey(c, survey);
                        }
                        // Reached only after every insert returned; the finally block ends the
                        // transaction even when an insert throws.
                        c.setTransactionSuccessful();
                    } finally {
                        c.endTransaction();
                        synchronized (c) {}
                    }
                }
                return;
        }
    }
}
