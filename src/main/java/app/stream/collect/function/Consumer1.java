/*
 * Adds no method to Consumer; TupleFactory uses it as the type of its tuple-taking consumers.
 */
package app.stream.collect.function;

import java.util.function.Consumer;

@FunctionalInterface
public interface Consumer1<A> extends Consumer<A> {
}
