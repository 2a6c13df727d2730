/*
 * When the app context holder exists, queues the setting of one user attribute key and value on
 * the user-actions executor; the call is logged either way.
 */
package app.core;

import com.google.android.gms.internal.ads.o81_2;

import executors.BackgroundExecutor;
import log.LuciqUtils;
import tasks.Task;

public final class UserAttributeTask implements Task {
    public final String attributeKey;
    public final String attributeValue;

    public UserAttributeTask(String str, String str2) {
        this.attributeKey = str;
        this.attributeValue = str2;
    }

    @Override
    public void run() {
        if (AppContextHolder.getInstance() != null) {
            BackgroundExecutor.getExecutor("user-actions-executor").execute(new o81_2(1, this.attributeKey, this.attributeValue));
        }
        LuciqUtils.logDebug("BELMETOR-Core", "setUserAttribute");
    }
}
