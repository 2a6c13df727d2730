/*
 * Task whose mode picks one of two writes of value for key.
 */
package app.push2;

import com.google.android.gms.internal.ads.s7_2;

import app.helpers2.AppUtils;

import sessions.EventSender;

public final class EventCounterTask implements Task2 {

    public final int mode;
    public final String key;
    public final int value;

    public EventCounterTask(String str, int i, int i2) {
        this.mode = i2;
        this.key = str;
        this.value = i;
    }

    @Override
    public final void run() {
        // Mode 0 rewrites the user record for key with value, keeping the existing record's c
        // field, or 0 when no record exists. Any other mode passes value to
        // EventSender.saveSessionsCount instead.
        switch (this.mode) {
            case 0:
                String str = this.key;
                s7_2 userByUuid = AppUtils.getUserByUuid(str);
                AppUtils.updateUserInDb(new s7_2(this.value, str, userByUuid != null ? userByUuid.c : 0L));
                break;
            default:
                String str2 = this.key;
                EventSender.saveSessionsCount(this.value, str2);
                break;
        }
    }
}
