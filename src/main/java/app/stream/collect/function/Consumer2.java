/*
 * Two-argument callback with no result, which TupleFactory.fromConsumer2 adapts to take one Pair.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Consumer2<A, B> {
	void accept(A a, B b);
}
