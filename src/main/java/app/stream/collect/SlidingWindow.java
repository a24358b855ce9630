/*
 * Declares queries over a window of sequence elements and static factories for window specs. Each
 * factory builds a SlidingWindowImpl from a key function, an optional comparator and a lower and
 * upper long bound. Factories that take fewer arguments fill the rest with defaults. Lookups
 * return Optional values, so an empty result is possible.
 */
package app.stream.collect;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Function;

public interface SlidingWindow<T> extends Sequence<T> {
	static <T, U> WindowSpec<T> ofFunction(Function<? super T, ? extends U> t) {
		// When no bounds are given, the full long range from Long.MIN_VALUE to Long.MAX_VALUE is
		// used.
		return new SlidingWindowImpl<>(t, null, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	static <T, U> WindowSpec<T> ofFunctionRange(Function<? super T, ? extends U> t, long t2, long t3) {
		return new SlidingWindowImpl<>(t, null, t2, t3);
	}

	static <T> WindowSpec<T> ofComparatorRange(Comparator<? super T> t, long t2, long t3) {
		// Without a key function, every element maps to Sentinel.DEFAULT, so all elements share a
		// single key.
		return new SlidingWindowImpl<>(ignore -> Sentinel.DEFAULT, t, t2, t3);
	}

	static <T> WindowSpec<T> ofComparator(Comparator<? super T> t) {
		// When a comparator is given without bounds, the upper bound defaults to 0 rather than
		// Long.MAX_VALUE.
		return new SlidingWindowImpl<>(ignore -> Sentinel.DEFAULT, t, Long.MIN_VALUE, 0L);
	}

	static <T> WindowSpec<T> ofRange(long t, long u) {
		return new SlidingWindowImpl<>(ignore -> Sentinel.DEFAULT, null, t, u);
	}

	static <T, U> WindowSpec<T> ofFunctionComparatorRange(Function<? super T, ? extends U> t, Comparator<? super T> t2, long t3, long t4) {
		return new SlidingWindowImpl<>(t, t2, t3, t4);
	}

	static <T, U> WindowSpec<T> ofFunctionComparator(Function<? super T, ? extends U> t, Comparator<? super T> t2) {
		return new SlidingWindowImpl<>(t, t2, Long.MIN_VALUE, 0L);
	}

	static <T> WindowSpec<T> create() {
		return new SlidingWindowImpl<>(ignore -> Sentinel.DEFAULT, null, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	long total();

	T value();

	long size();

	double average();

	<U> Optional<U> mapValue(Function<? super T, ? extends U> t);

	Optional<T> findAt(long t);

	Optional<T> findMin();

	Optional<T> findMax();

	Optional<T> findBefore(long t);

	Optional<T> findLast();

	long count();

	<U> Optional<U> mapAt(long t, Function<? super T, ? extends U> t2);

	long countBefore(long t);

	LazyStream<T> toCollector();

	<U> Optional<U> mapFirst(Function<? super T, ? extends U> t);

	Optional<T> findHead();

	Optional<T> findAtIndex(long t);
}
