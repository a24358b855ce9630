/*
 * Six-argument callback with no result, which TupleFactory.fromConsumer6 adapts to take one Hex.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Consumer6<A, B, C, D, E, F> {
	void accept(A a, B b, C c, D d, E e, F f);
}
