/*
 * Four-argument function, which TupleFactory.fromFunction4 adapts to take one Quad.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Function4<A, B, C, D, R> {
	R apply(A a, B b, C c, D d);
}
