/*
 * Wraps a Compose State in a three-argument Function3 whose arguments are a receiver of type o3_2,
 * a Composer and an int. One class serves four screens. The index fixed at construction selects
 * the target: scaffoldContent$lambda$1 for 0, welredorContent$lambda$4 for 1,
 * articleAdDemoPaddingContent$lambda$11 for 2, and demoContent$lambda$3 for any other value.
 */
package app.debug.iaps;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import articleads.ArticleAdDemoScreenKt;

import demo.AdDemoScreenKt;

import kotlin.jvm.functions.Function3;

import welredor.WelredorDemoScreenKt;

public final class StateContentLambda implements Function3 {
    public final int index;
    public final State state;

    public StateContentLambda(State state, int i) {
        this.index = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        o3_2 receiver = (o3_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // The State is passed on as it is and is not read here. Any tracking of its value happens
        // where a target reads it.
        switch (this.index) {
            case 0:
                return AuthDebugIapsScreenKt.scaffoldContent$lambda$1(this.state, receiver, composer, intValue);
            case 1:
                return WelredorDemoScreenKt.welredorContent$lambda$4(this.state, receiver, composer, intValue);
            case 2:
                return ArticleAdDemoScreenKt.articleAdDemoPaddingContent$lambda$11(this.state, receiver, composer, intValue);
            default:
                return AdDemoScreenKt.demoContent$lambda$3(this.state, receiver, composer, intValue);
        }
    }
}
