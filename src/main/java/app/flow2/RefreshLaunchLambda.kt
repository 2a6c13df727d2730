/*
 * Performs one of two owner-bound actions chosen by caseIndex: index 0 collects
 * owner.store.changes through a ComposableWrapperV2, and any other index passes FeatureFlags on
 * through owner.signals.
 */
package app.flow2

public class RefreshLaunchLambda(private val owner: ArticleEntityDao, private val caseIndex: Int) {

    public suspend operator fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> {
                val flow = si1.u.s(owner.store.changes, 1)
                val collector = ComposableWrapperV2(owner, 1)
                flow.b(collector)
            }

            else -> {
                owner.signals.a.b(FeatureFlags)
            }
        }
    }
}
