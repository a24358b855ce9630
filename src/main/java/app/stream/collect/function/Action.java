/*
 * Callback with no arguments and no result, which TupleFactory.fromAction turns into a Consumer of
 * Unit.
 */
package app.stream.collect.function;

@FunctionalInterface
public interface Action {
	void run();
}
