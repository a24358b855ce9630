/*
 * Three-argument function, which TupleFactory.fromFunction3 adapts to take one Triple.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Function3<A, B, C, R> {
	R apply(A a, B b, C c);
}
