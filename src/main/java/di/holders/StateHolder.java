/*
 * Keeps one static LazyValue, built by LazyFactory.lazy from PreviewLambdas.initializer when this
 * class initializes.
 */
package di.holders;

import app.result.LazyFactory;
import app.result.LazyValue;

public final class StateHolder
{
    public static final StateHolder instance = new StateHolder();

    public static final LazyValue cached = LazyFactory.lazy(PreviewLambdas.initializer);
}
