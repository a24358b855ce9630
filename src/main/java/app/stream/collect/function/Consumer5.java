/*
 * Five-argument callback with no result, which TupleFactory.fromConsumer5 adapts to take one
 * Quint.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Consumer5<A, B, C, D, E> {
	void accept(A a, B b, C c, D d, E e);
}
