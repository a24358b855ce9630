/*
 * Holds one window layout as package-visible final fields: a partition key function, an ordering
 * and lower and upper frame bounds, all stored exactly as given with no checks.
 */
package app.stream.collect;

import java.util.Comparator;
import java.util.function.Function;

final class SlidingWindowImpl<T> implements WindowSpec<T> {
	final Function<? super T, ?> partition;
	final Comparator<? super T> order;
	final long lower;
	final long upper;

	SlidingWindowImpl(Function<? super T, ?> partition, Comparator<? super T> order, long lower, long upper) {
		this.partition = partition;
		this.order = order;
		this.lower = lower;
		this.upper = upper;
	}
}
