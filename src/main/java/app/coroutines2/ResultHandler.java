/*
 * ResultReceiver that routes a result to a target chosen by requestCode. Code 0 turns a permission
 * activity's result bundle into a PermissionRequestResult for a RestoreState. Code 1 reads a media
 * session binder and extras from the bundle into a weakly held controller's token, then calls the
 * controller's a. Any other code passes null to a gz0.g target's d.
 */
package app.coroutines2;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ResultReceiver;

import com.urbanairship.permission.PermissionsActivity;

import java.lang.ref.WeakReference;

public final class ResultHandler extends ResultReceiver {
    public final int requestCode;
    public final Object target;

    public ResultHandler(int requestCode, Handler handler, Object target) {
        super(handler);
        this.requestCode = requestCode;
        this.target = target;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        ju.d_2 session;
        switch (this.requestCode) {
            case 0:
                PermissionStatus denied = PermissionStatus.DENIED;
                RestoreState restoreState = (RestoreState) this.target;
                int permissionsRequestCode = PermissionsActivity.G;
                // -1 is Activity.RESULT_OK. Any other result code, such as a cancelled activity,
                // gives a plain denial with no silent flag.
                if (resultCode == -1) {
                    // valueOf throws if PERMISSION_STATUS is missing or is not a constant name.
                    // "DENIED", for example, maps to DENIED and falls through to the silent-denial
                    // branch.
                    if (PermissionStatus.valueOf(bundle.getString("PERMISSION_STATUS")) == PermissionStatus.GRANTED) {
                        restoreState.accept(PermissionRequestResult.granted());
                        return;
                    }
                    // Every status other than GRANTED, including NOT_DETERMINED, is reported as
                    // DENIED. SILENTLY_DENIED is false when absent.
                    restoreState.accept(new PermissionRequestResult(denied, bundle.getBoolean("SILENTLY_DENIED", false)));
                    return;
                }
                restoreState.accept(new PermissionRequestResult(denied, false));
                return;
            case 1:
                // The controller is held weakly, so once it has been collected the result is
                // ignored.
                ju.t controller = (ju.t) ((WeakReference) this.target).get();
                if (controller != null && bundle != null) {
                    // The binder, the extras and the call to a all happen while holding
                    // controller.b.
                    synchronized (controller.b) {
                        ju.d0_2 token = controller.e;
                        IBinder binder = bundle.getBinder("android.support.v4.media.session.EXTRA_BINDER");
                        int stubValue = ju.z_2.b;
                        session = null;
                        // A null binder leaves session null, which clears the token's session.
                        if (binder != null) {
                            IInterface queryLocalInterface = binder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
                            // A local interface of the expected type is used directly; otherwise
                            // the binder is wrapped in a ju.c_2 proxy.
                            if (queryLocalInterface == null || !(queryLocalInterface instanceof ju.d_2)) {
                                ju.c_2 proxy = new ju.c_2();
                                proxy.a = binder;
                                session = proxy;
                            } else {
                                session = (ju.d_2) queryLocalInterface;
                            }
                        }
                        // Each token field is written while holding the token's own lock a.
                        synchronized (token.a) {
                            token.c = session;
                        }
                        ju.d0_2 token2 = controller.e;
                        gw.d_2 parcelable = gw.a_2.p(bundle);
                        synchronized (token2.a) {
                            token2.d = parcelable;
                        }
                        // Runs only after both token fields have been written.
                        controller.a();
                        return;
                    }
                }
                return;
            // Any requestCode other than 0 or 1 lands here.
            default:
                ((gz0.g) this.target).d(null);
                return;
        }
    }

    /**
     * Constructor for request code 1. No Handler is given, and the controller is wrapped in a
     * WeakReference to match the cast in case 1.
     */
    public ResultHandler(ju.t controller) {
        super(null);
        this.requestCode = 1;
        this.target = new WeakReference(controller);
    }
}
