/*
 * Routes a composable lambda call to one of several static content functions, chosen by index.
 * invoke casts its two arguments to Composer and Integer and then switches on index: 0 and 1 go to
 * the two paywall debug functions, 2 goes to titleContent, and any other value goes to
 * backIconContent.
 */
package app.compose5;

import androidx.compose.runtime.Composer;

import app.solviren.ui.SolviRenStatusDebugScreenSingletons;

import kotlin.jvm.functions.Function2;

public final class SingletonLambda implements Function2 {
    public final int index;

    public SingletonLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        Integer num = (Integer) changedObject;
        switch (this.index) {
            case 0:
                return PaywallDebugIapOptionsSingletons.content(composer, num);
            case 1:
                return PaywallDebugComposables.content(composer, num);
            case 2:
                return SolviRenStatusDebugScreenSingletons.titleContent(composer, num);
            default:
                return SolviRenStatusDebugScreenSingletons.backIconContent(composer, num);
        }
    }
}
