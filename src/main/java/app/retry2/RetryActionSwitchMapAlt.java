package app.retry2;

/**
 * Maps {@link RetryAction} ordinals to switch case indices.
 */
public abstract class RetryActionSwitchMapAlt {

	/**
	 * Indexed by ordinal: DROP_ONE maps to 1, DROP_MANY to 2 and RETRY to 3; any constant not set
	 * here keeps 0.
	 */
	public static final int[] $SwitchMap$app$retry2$RetryAction;

	static {
		final int[] entries = new int[RetryAction.values().length];
		entries[RetryAction.DROP_ONE.ordinal()] = 1;
		entries[RetryAction.DROP_MANY.ordinal()] = 2;
		entries[RetryAction.RETRY.ordinal()] = 3;
		$SwitchMap$app$retry2$RetryAction = entries;
	}
}
