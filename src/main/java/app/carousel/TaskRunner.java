/*
 * Runs one of many small deferred actions, chosen by branch, against a single untyped target
 * supplied at construction. invoke casts target to the type that branch expects, performs the
 * action and returns its result, or Unit.INSTANCE for branches that only break out of the switch.
 * The actions include firing callbacks, navigating back, finishing activities and clearing dialog
 * hosts. Others build values such as log messages, a user agent string, a throttle interval or
 * pixel sizes. Any exception, checked or not, leaves through the catch unchanged.
 */
package app.carousel;

import android.app.Activity;

import androidx.compose.foundation.i2_2;
import androidx.compose.foundation.m2_2;
import androidx.compose.foundation.m3_2;
import androidx.compose.foundation.q0_2;
import androidx.compose.foundation.x2_2;
import androidx.compose.foundation.y2_2;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.lifecycle.a1;
import androidx.lifecycle.n1_2;

import app.asyncactions.BookmarkLocalDataSource;
import app.audio.track.EditionsDependencies;
import app.audio.track.ProducerSwitch;
import app.clientinfo.PlatformDetector;
import app.config5.RemoteConfigSource;
import app.dialog.AlertDialogController;
import app.errorlog.Base;
import app.errorlog.OtherFailure;
import app.handlers2.ContentSourceFormatter;
import app.media2.MediaHelper;
import app.media2.MediaNotificationProvider;
import app.settings.elrifen.ElriFenDebugAction;
import app.settings.elrifen.ElriFenDebugViewModel;
import app.ui.node.LayoutNodeUtils;
import app.video.ui.PlayerActionLambda;

import symeza.QueryRequest;

import callbacks.ContactParser;

import collection.teaser.HeroCarouselState;

import com.priraro.liskov.core.ads.weltatec.demos.welredor.view.WelredorDemoActivity;
import com.priraro.liskov.core.ads.weltatec.demos.weekly_interstitial.view.WeeklyInterstitialDemoActivity;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;
import com.priraro.liskov.feature.for_you.topics.all_topics.AllTopicsFragment;
import com.priraro.liskov.feature.settings.debug.auth.iaps.AuthDebugIapsFragment;
import com.priraro.liskov.feature.settings.debug.elrifen.ElriFenDebugFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;
import com.sourcepoint.cmplibrary.data.network.connection.ConnectionManagerImpl;

import connection.ConnectionListener;

import dimens.DensityHolder;
import app.dispatch5.Spacing;

import editions.ComponentProvider;

import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nav.BackNavigator;
import nav.HostBackNavigator;

import sheet.SheetDialogHost;
import sheet.SheetHost;

import text.ComposerUpdater;

import units.ScreenDensity;

import app.util10.AppUtils;

public final class TaskRunner implements Function0 {

    /**
     * Selects the case in invoke; every value above 28 falls to the default density conversion.
     */
    public final int branch;
    /**
     * Its runtime type must match what the chosen branch casts to, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public TaskRunner(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.branch;
            // l, selection and result start as null and are shared across cases; only branches 6,
            // 7 and 17 assign them.
            Long l = null;
            androidx.compose.foundation.j_2 selection = null;
            Object result = null;
            Object obj = this.target;
            switch (i) {
                case 0:
                    HeroCarouselState heroCarouselState = (HeroCarouselState) obj;
                    heroCarouselState.heroPagerState.callback.invoke();
                    break;
                case 1:
                    ((ConnectionListener) obj).invoke();
                    break;
                case 2:
                    ((ConnectionListener) obj).invoke();
                    break;
                case 3:
                    ((ConnectionListener) obj).invoke();
                    break;
                case 4:
                    ((ConnectionListener) obj).invoke();
                    break;
                case 5:
                    // The callback is optional, and the branch reports TRUE whether or not it ran.
                    Function0 function0 = ((q0_2) obj).A;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    return Boolean.TRUE;
                case 6:
                    m2_2 scrollNode = (m2_2) obj;
                    IntState value = scrollNode.e;
                    // Returns null unless the comparison and flag checks pass; when they do, it
                    // returns a Float equal to the first int state plus I0(), e.g. 40 and 8 give
                    // 48.0.
                    if (value.getIntValue() > scrollNode.f.getIntValue()
                            && (((i2_2) scrollNode.k.getValue()).a != 1 || (Boolean) scrollNode.g.getValue())) {
                        int intValue = value.getIntValue();
                        result = (float) (scrollNode.I0() + intValue);
                    }
                    return result;
                case 7:
                    m3_2 localNode = (m3_2) obj;
                    // The lookup result is stored in n even when null. When a node is found, its
                    // four fields a to d are copied into a fresh j_2 kept in p; otherwise p is
                    // reset to null, so neither keeps a value from an earlier run.
                    x2_2 found = (x2_2) LayoutNodeUtils.findNode(localNode, y2_2.a);
                    localNode.n = found;
                    if (found != null) {
                        androidx.compose.foundation.k_2 bounds = (androidx.compose.foundation.k_2) found;
                        selection = new androidx.compose.foundation.j_2(bounds.a, bounds.b, bounds.c, bounds.d);
                        result = selection;
                    }
                    localNode.p = selection;
                    break;
                case 8:
                    // Branches 8, 10 and 25 just delegate to a static helper and return its
                    // result.
                    return SnapshotStateObserver.a((SnapshotStateObserver) obj);
                case 9:
                    ((androidx.lifecycle.g) obj).m = null;
                    break;
                case 10:
                    return a1.j((n1_2) obj);
                case 11:
                    // Branches 11, 12 and 21 navigate back: a HostBackNavigator is popped through
                    // NavigationController, and any other navigator goes up.
                    BackNavigator findNavController = AppUtils.findNavController((AllTopicsFragment) obj);
                    if (!(findNavController instanceof HostBackNavigator)) {
                        findNavController.navigateUp();
                    } else {
                        NavigationController.popBackStack((HostBackNavigator) findNavController);
                    }
                    break;
                case 12:
                    BackNavigator findNavController2 = AppUtils.findNavController((AuthDebugIapsFragment) obj);
                    if (!(findNavController2 instanceof HostBackNavigator)) {
                        findNavController2.navigateUp();
                    } else {
                        NavigationController.popBackStack((HostBackNavigator) findNavController2);
                    }
                    break;
                case 13:
                    Activity activity = (WelredorDemoActivity) obj;
                    int i2 = WelredorDemoActivity.$stable;
                    // Branches 13 and 26 close the demo activity by finishing it.
                    activity.finish();
                    break;
                case 14:
                    // Branches 14 and 15 return a message built from a fixed prefix and a
                    // Throwable; in 14 that Throwable is the failure's cause.
                    return ComposerUpdater.message("Could not add error to table: ", ((OtherFailure) ((Base) obj)).cause);
                case 15:
                    return ComposerUpdater.message("Could not report error due to: ", (Throwable) obj);
                case 16:
                    // Yields null once the archive has no more entries; an IOException passes
                    // through the catch unchanged.
                    return ((ZipInputStream) obj).getNextEntry();
                case 17:
                    // A configured 30 minutes becomes 1,800,000 ms; zero or a negative value
                    // counts as unset and takes the default.
                    long minutes = ((RemoteConfigSource) ((ContactParser) obj).remoteConfigSource).getLong(RemoteConfigKey.ENG_DOWNLOAD_LOGS_THROTTLE_MINUTES);
                    Long boxedMinutes = minutes;
                    if (minutes > 0L) {
                        l = boxedMinutes;
                        result = l;
                    }
                    // Throttle in milliseconds, five hours when not configured
                    return result != null ? l.longValue() * 60000 : 18000000L;
                case 18:
                    SheetHost sheetHost = (SheetHost) obj;
                    // The dialog reference is cleared first. Then the layout node is marked dirty,
                    // its measure is invalidated and a change is notified. Branch 19 does the same
                    // for SheetDialogHost, and both return TRUE.
                    sheetHost.dialog = null;
                    LayoutNodeUtils.nodeOf(sheetHost).markDirty();
                    LayoutNodeUtils.nodeOf(sheetHost).invalidateMeasure();
                    LayoutNodeUtils.notifyChanged(sheetHost);
                    return Boolean.TRUE;
                case 19:
                    SheetDialogHost sheetDialogHost = (SheetDialogHost) obj;
                    sheetDialogHost.dialog = null;
                    LayoutNodeUtils.nodeOf(sheetDialogHost).markDirty();
                    LayoutNodeUtils.nodeOf(sheetDialogHost).invalidateMeasure();
                    LayoutNodeUtils.notifyChanged(sheetDialogHost);
                    return Boolean.TRUE;
                case 20:
                    // The dialog is shown through the data source's dialog manager, which must be
                    // an AlertDialogController or the cast fails.
                    BookmarkLocalDataSource bookmarkLocalDataSource = (BookmarkLocalDataSource) obj;
                    ((AlertDialogController) bookmarkLocalDataSource.dialogManager).show();
                    break;
                case 21:
                    BackNavigator findNavController3 = AppUtils.findNavController((ElriFenDebugFragment) obj);
                    if (!(findNavController3 instanceof HostBackNavigator)) {
                        findNavController3.navigateUp();
                    } else {
                        NavigationController.popBackStack((HostBackNavigator) findNavController3);
                    }
                    break;
                // Sends the single ElriFenDebugAction instance to the view model.
                case 22:
                    ((ElriFenDebugViewModel) obj).dispatch(ElriFenDebugAction.INSTANCE);
                    break;
                case 23:
                    // A new provider is created on every call, built from the helper's context.
                    return new MediaNotificationProvider(((MediaHelper) obj).context);
                case 24:
                    String str = ((PlatformDetector) obj).deviceType.value;
                    // Falls back to a fixed SDK string when the http.agent property is unset; the
                    // result is the device type, a colon and space, then the agent.
                    String property = System.getProperty("http.agent");
                    if (property == null) {
                        property = "Android SDK 1.12.0";
                    }
                    return ContentSourceFormatter.format(str, ": ", property);
                case 25:
                    return ConnectionManagerImpl.a((ConnectionManagerImpl) obj);
                case 26:
                    Activity activity2 = (WeeklyInterstitialDemoActivity) obj;
                    int i3 = WeeklyInterstitialDemoActivity.$stable;
                    activity2.finish();
                    break;
                case 27:
                    EditionsDependencies editionsDependencies = ((ComponentProvider) obj).dependencies;
                    // getClass serves only as a null check on the dependencies before they are
                    // used.
                    editionsDependencies.getClass();
                    // Builds a ProducerSwitch over a query selecting every row of weekly_editions,
                    // with the same table named in the tables array.
                    return new ProducerSwitch(new QueryRequest("SELECT * FROM weekly_editions", new PlayerActionLambda(27)), editionsDependencies, editionsDependencies.database, new String[]{"weekly_editions"}, 0);
                case 28:
                    // Branch 28 converts Spacing.value to pixels with the target density; the
                    // default branch first fetches the density from a DensityHolder.
                    return ((ScreenDensity) obj).toPx_0680j_4(Spacing.value);
                default:
                    return ((DensityHolder) obj).getDensity().toPx_0680j_4(Spacing.value);
            }
            // Reached only by branches that break, which therefore return Unit.
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // rethrow always throws the original Throwable, so this throw statement only ends the
            // path; checked exceptions such as IOException reach the caller undeclared.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
