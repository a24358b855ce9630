/*
 * Result producer with no arguments, which TupleFactory.fromSupplier0 adapts into a function of
 * Unit.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Supplier0<R> {
	R get();
}
