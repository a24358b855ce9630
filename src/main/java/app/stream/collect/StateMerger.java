/*
 * Combiner that passes both states to LazyStream.merge, then returns the right-hand state as the
 * combined result.
 */
package app.stream.collect;

import java.util.function.BinaryOperator;

public final class StateMerger implements BinaryOperator<Object> {
	private StateMerger() {
	}

	public static final StateMerger INSTANCE = new StateMerger();

	@Override
	public final Object apply(Object t, Object u) {
		LazyStream.merge(t, u);
		return u;
	}
}
