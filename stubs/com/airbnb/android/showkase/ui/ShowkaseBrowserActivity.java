// Stand-in for Showkase's preview browser activity (the Showkase library is not served by the
// registry): the design previews tab's Launch Previews starts it with the root module's name in the
// extra WELTATEC_ROOT_MODULE. No previews are generated without its annotation processor, so the
// stand-in has none to list and closes at once.
package com.airbnb.android.showkase.ui;

import android.app.Activity;
import android.os.Bundle;

public class ShowkaseBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
