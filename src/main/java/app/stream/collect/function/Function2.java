/*
 * Two-argument function, which TupleFactory.fromFunction2 adapts to take one Pair.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Function2<A, B, R> {
	R apply(A a, B b);
}
