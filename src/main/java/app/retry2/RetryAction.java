package app.retry2;

/**
 * Three constants with ordinals 0, 1 and 2, in declared order.
 */
public enum RetryAction {

	DROP_ONE,
	DROP_MANY,
	RETRY;
	
	private RetryAction() {
	}
}
