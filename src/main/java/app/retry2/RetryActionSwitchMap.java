package app.retry2;

/**
 * Maps {@link RetryAction} ordinals to switch case indices.
 */
public abstract class RetryActionSwitchMap {

	public static final int[] $SwitchMap$app$retry2$RetryAction;

	static {
		final int[] entries = new int[RetryAction.values().length];
		// DROP_ONE stays unmapped and holds 0; only DROP_MANY and RETRY get indices.
		entries[RetryAction.DROP_MANY.ordinal()] = 1;
		entries[RetryAction.RETRY.ordinal()] = 2;
		$SwitchMap$app$retry2$RetryAction = entries;
	}
}
