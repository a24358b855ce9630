/*
 * Identity function that hands each element to Observers.observe, then returns it unchanged,
 * through one shared instance.
 */
package app.stream.collect;

import java.util.function.Function;

public final class ElementPeekFunction implements Function<Object, Object> {
	private ElementPeekFunction() {
	}

	public static final ElementPeekFunction INSTANCE = new ElementPeekFunction();

	@Override
	public final Object apply(Object e) {
		Observers.observe(e);
		return e;
	}
}
