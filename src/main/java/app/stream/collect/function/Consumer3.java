/*
 * Three-argument callback with no result, which TupleFactory.fromConsumer3 adapts to take one
 * Triple.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Consumer3<A, B, C> {
	void accept(A a, B b, C c);
}
