/*
 * Four-argument callback with no result, which TupleFactory.fromConsumer4 adapts to take one Quad.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Consumer4<A, B, C, D> {
	void accept(A a, B b, C c, D d);
}
