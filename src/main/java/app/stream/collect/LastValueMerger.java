/*
 * Combiner that hands both values to CollectionOps.mergeLastValue, then always yields the
 * right-hand value, discarding the left.
 */
package app.stream.collect;

import java.util.function.BinaryOperator;

public final class LastValueMerger implements BinaryOperator<Object> {
	private LastValueMerger() {
	}

	public static final LastValueMerger INSTANCE = new LastValueMerger();

	@Override
	public final Object apply(Object t, Object u) {
		CollectionOps.mergeLastValue(t, u);
		return u;
	}
}
