/*
 * Task that rewrites the stored user record for key with the given time.
 */
package app.push2;

import com.google.android.gms.internal.ads.s7_2;

import app.helpers2.AppUtils;

public final class CounterSetTask implements Task2 {
    public final String key;
    public final long time;

    public CounterSetTask(String str, long j) {
        this.key = str;
        this.time = j;
    }

    @Override
    public final void run() {
        String str = this.key;
        s7_2 userByUuid = AppUtils.getUserByUuid(str);
        // The record's b field is carried over from the existing user, or is 0 when no user
        // matches key.
        AppUtils.updateUserInDb(new s7_2(userByUuid != null ? userByUuid.b : 0, str, this.time));
    }
}
