/*
 * Identity function that calls CollectionOps.observeElement on each element, then returns that
 * same element through one shared instance.
 */
package app.stream.collect;

import java.util.function.Function;

public final class ObserveFunction implements Function<Object, Object> {
	private ObserveFunction() {
	}

	public static final ObserveFunction INSTANCE = new ObserveFunction();

	@Override
	public final Object apply(Object e) {
		CollectionOps.observeElement(e);
		return e;
	}
}
