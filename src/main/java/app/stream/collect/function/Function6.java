/*
 * Six-argument function, which TupleFactory.fromFunction6 adapts to take one Hex.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Function6<A, B, C, D, E, F, R> {
	R apply(A a, B b, C c, D d, E e, F f);
}
