// Stand-in for the attribution SDK's licence-verification adapter (com.appsflyer.lvl), which no
// registry serves and which the SDK calls when it starts. There is no licence server here: every
// check refuses, by reporting a failure to the listener.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {}

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence server: the check is refused"));
    }
}
