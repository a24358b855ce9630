/*
 * Adds no method to Function; TupleFactory returns it from every fromFunction and fromSupplier0
 * adapter.
 */
package app.stream.collect.function;

import java.util.function.Function;

@FunctionalInterface
public interface Function1<A, R> extends Function<A, R> {
}
