/*
 * Five-argument function, which TupleFactory.fromFunction5 adapts to take one Quint.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Function5<A, B, C, D, E, R> {
	R apply(A a, B b, C c, D d, E e);
}
