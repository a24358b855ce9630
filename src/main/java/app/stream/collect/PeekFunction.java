/*
 * Identity function that lets CollectionOps.peekElement see each element, then returns the element
 * unchanged, via one instance.
 */
package app.stream.collect;

import java.util.function.Function;

public final class PeekFunction implements Function<Object, Object> {
	private PeekFunction() {
	}

	public static final PeekFunction INSTANCE = new PeekFunction();

	@Override
	public final Object apply(Object e) {
		CollectionOps.peekElement(e);
		return e;
	}
}
