package app.stream.collect;

import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;

import org.jooq.lambda.Seq;
import org.jooq.lambda.tuple.Tuple2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A lazy, ordered, sequential stream with the extra operations of a jOOλ {@link Seq}; pairs are {@link Pair}.
 * It is read once, like any {@link Stream}. Several operations go by more than one name.
 */
public interface LazyStream<T> extends Stream<T>, Sequence<T> {
	/** The jOOλ sequence that does the work. */
	Seq<T> seq();

	static <T> LazyStream<T> of(Iterable<? extends T> iterable) {
		return new LazySeq<>(Seq.seq(iterable));
	}

	static <T> LazyStream<T> stream(Iterable<? extends T> iterable) {
		return of(iterable);
	}

	static <T> LazyStream<T> from(Iterable<? extends T> iterable) {
		return of(iterable);
	}

	static <T> LazyStream<T> ofIterable(Iterable<? extends T> iterable) {
		return of(iterable);
	}

	static <T> LazyStream<T> ofList(Iterable<? extends T> iterable) {
		return of(iterable);
	}

	static <T> LazyStream<T> fromList(Iterable<? extends T> iterable) {
		return of(iterable);
	}

	/** Wraps a stream; closing the result closes the source. */
	static <T> LazyStream<T> of(Stream<? extends T> stream) {
		return new LazySeq<>(Seq.seq(stream));
	}

	static <T> LazyStream<T> ofStream(Stream<? extends T> stream) {
		return of(stream);
	}

	static <T> LazyStream<T> wrap(Stream<? extends T> stream) {
		return of(stream);
	}

	static <T> LazyStream<T> from(Stream<? extends T> stream) {
		return of(stream);
	}

	static <T> LazyStream<T> fromStream(Stream<? extends T> stream) {
		return of(stream);
	}

	@SafeVarargs
	static <T> LazyStream<T> of(T... values) {
		return new LazySeq<>(Seq.of(values));
	}

	static <T> LazyStream<T> empty() {
		return new LazySeq<>(Seq.empty());
	}

	/** The entries of a map as (key, value) pairs. */
	static <K, V> LazyStream<Pair<K, V>> of(Map<? extends K, ? extends V> map) {
		return wrap(Seq.seq(map).map(LazyStream::pair));
	}

	static <K, V> LazyStream<Pair<K, V>> ofMap(Map<? extends K, ? extends V> map) {
		return of(map);
	}

	static <K, V> LazyStream<Pair<K, V>> entries(Map<? extends K, ? extends V> map) {
		return of(map);
	}

	/** A map from (key, value) pairs; a later pair replaces an earlier one of the same key. */
	static <K, V> Map<K, V> toMap(Stream<Pair<K, V>> stream) {
		Map<K, V> map = new LinkedHashMap<>();
		stream.forEach(p -> map.put(p.first, p.second));
		return map;
	}

	/** range(from, toExclusive) */
	static LazyStream<Integer> range(int from, int to) {
		return new LazySeq<>(Seq.range(from, to));
	}

	/** range(from, toExclusive, step) */
	static LazyStream<Long> range(long from, long to, long step) {
		return new LazySeq<>(Seq.range(from, to, step));
	}

	static LazyStream<Long> rangeStep(long from, long to, long step) {
		return range(from, to, step);
	}

	/**
	 * Merges the left of two partial collector states into the right one, which the caller keeps:
	 * the left elements go in front when both are lists.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void merge(Object left, Object right) {
		if (left instanceof List && right instanceof List) {
			((List) right).addAll(0, (List) left);
		} else if (left instanceof Collection && right instanceof Collection) {
			((Collection) right).addAll((Collection) left);
		}
	}

	private static <A, B> Pair<A, B> pair(Tuple2<? extends A, ? extends B> t) {
		return TupleFactory.pair(t.v1, t.v2);
	}

	@Override
	default LazyStream<T> filter(Predicate<? super T> predicate) {
		return wrap(seq().filter(predicate));
	}

	@Override
	default <R> LazyStream<R> map(Function<? super T, ? extends R> mapper) {
		return wrap(seq().map(mapper));
	}

	@Override
	default <R> LazyStream<R> flatMap(Function<? super T, ? extends Stream<? extends R>> mapper) {
		return wrap(seq().flatMap(mapper));
	}

	@Override
	default LazyStream<T> distinct() {
		return wrap(seq().distinct());
	}

	@Override
	default LazyStream<T> sorted() {
		return wrap(seq().sorted());
	}

	@Override
	default LazyStream<T> sorted(Comparator<? super T> comparator) {
		return wrap(seq().sorted(comparator));
	}

	@Override
	default LazyStream<T> peek(Consumer<? super T> action) {
		return wrap(seq().peek(action));
	}

	@Override
	default LazyStream<T> limit(long maxSize) {
		return wrap(seq().limit(maxSize));
	}

	@Override
	default LazyStream<T> skip(long n) {
		return wrap(seq().skip(n));
	}

	@Override
	default LazyStream<T> sequential() {
		return this;
	}

	@Override
	default LazyStream<T> parallel() {
		return this;
	}

	@Override
	default LazyStream<T> unordered() {
		return this;
	}

	@Override
	default LazyStream<T> onClose(Runnable closeHandler) {
		return wrap(seq().onClose(closeHandler));
	}

	/** This stream itself. */
	default LazyStream<T> toStream() {
		return this;
	}

	/** This stream itself (its elements are already objects). */
	default LazyStream<T> boxed() {
		return this;
	}

	/** A new mutable list of the elements. */
	@Override
	default List<T> toList() {
		return seq().collect(Collectors.toCollection(ArrayList::new));
	}

	default List<T> list() {
		return toList();
	}

	default List<T> asList() {
		return toList();
	}

	default List<T> collect() {
		return toList();
	}

	default Set<T> toSet() {
		return seq().collect(Collectors.toCollection(LinkedHashSet::new));
	}

	default <U> Set<U> toSetOf(Function<? super T, ? extends U> function) {
		return seq().map(function).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	/** toMap(keyFn, valueFn); a later element replaces an earlier one of the same key. */
	default <K, V> Map<K, V> toMap(Function<? super T, ? extends K> keyFn, Function<? super T, ? extends V> valueFn) {
		Map<K, V> map = new LinkedHashMap<>();
		seq().forEach(t -> map.put(keyFn.apply(t), valueFn.apply(t)));
		return map;
	}

	/** isEmpty(); reads the first element. */
	default boolean isEmpty() {
		return seq().isEmpty();
	}

	/** The element at a 0-based index. */
	default Optional<T> get(long index) {
		return seq().get(index);
	}

	default Optional<T> elementAt(long index) {
		return get(index);
	}

	default Optional<T> findFirst(Predicate<? super T> predicate) {
		return seq().findFirst(predicate);
	}

	default Optional<T> findFirstMatching(Predicate<? super T> predicate) {
		return findFirst(predicate);
	}

	default Optional<T> findLast() {
		return seq().findLast();
	}

	default long count(Predicate<? super T> predicate) {
		return seq().count(predicate);
	}

	default LazyStream<T> append(T value) {
		return wrap(seq().append(value));
	}

	default LazyStream<T> append(Stream<? extends T> other) {
		return wrap(seq().append(other));
	}

	default LazyStream<T> append(Iterable<? extends T> other) {
		return wrap(seq().append(other));
	}

	default LazyStream<T> appendAll(Iterable<? extends T> other) {
		return append(other);
	}

	default LazyStream<T> concat(Iterable<? extends T> other) {
		return append(other);
	}

	/** Appends the value when present. */
	default LazyStream<T> append(Optional<? extends T> value) {
		return wrap(seq().append(value));
	}

	default LazyStream<T> appendPresent(Optional<? extends T> value) {
		return append(value);
	}

	default LazyStream<T> prepend(T value) {
		return wrap(seq().prepend(value));
	}

	default LazyStream<T> reverse() {
		return wrap(seq().reverse());
	}

	default LazyStream<T> shuffle() {
		return wrap(seq().shuffle());
	}

	/** The first element of each key. */
	default <U> LazyStream<T> distinct(Function<? super T, ? extends U> keyFn) {
		return wrap(seq().distinct(keyFn));
	}

	default <U> LazyStream<T> distinctBy(Function<? super T, ? extends U> keyFn) {
		return distinct(keyFn);
	}

	/** Ascending by a comparable key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> LazyStream<T> sortedBy(Function<? super T, ? extends U> keyFn) {
		return wrap(seq().sorted(keyFn, (Comparator) Comparator.naturalOrder()));
	}

	default <U> LazyStream<T> sortBy(Function<? super T, ? extends U> keyFn) {
		return sortedBy(keyFn);
	}

	default <U> LazyStream<T> orderBy(Function<? super T, ? extends U> keyFn) {
		return sortedBy(keyFn);
	}

	/** Sorted by a key, the keys ordered by the comparator. */
	default <U> LazyStream<T> sorted(Function<? super T, ? extends U> keyFn, Comparator<? super U> comparator) {
		return wrap(seq().sorted(keyFn, comparator));
	}

	default <U> LazyStream<T> sortedBy(Function<? super T, ? extends U> keyFn, Comparator<? super U> comparator) {
		return sorted(keyFn, comparator);
	}

	default <U> LazyStream<T> sortBy(Function<? super T, ? extends U> keyFn, Comparator<? super U> comparator) {
		return sorted(keyFn, comparator);
	}

	default <U> LazyStream<T> sortedWith(Function<? super T, ? extends U> keyFn, Comparator<? super U> comparator) {
		return sorted(keyFn, comparator);
	}

	/** (element, 0-based index) */
	default LazyStream<Pair<T, Long>> zipWithIndex() {
		return wrap(seq().zipWithIndex().map(LazyStream::pair));
	}

	default LazyStream<Pair<T, Long>> withIndex() {
		return zipWithIndex();
	}

	/** The seed, then every intermediate result. */
	default <U> LazyStream<U> scan(U seed, BiFunction<? super U, ? super T, ? extends U> function) {
		return wrap(seq().scanLeft(seed, function));
	}

	default <U> U foldLeft(U seed, BiFunction<? super U, ? super T, ? extends U> function) {
		return seq().foldLeft(seed, function);
	}

	default <U> U fold(U seed, BiFunction<? super U, ? super T, ? extends U> function) {
		return foldLeft(seed, function);
	}

	/** The same as foldLeft(seed, fn). */
	default <R> R collect(R seed, BiFunction<R, ? super T, R> function) {
		return foldLeft(seed, function);
	}

	/** The same as foldLeft(seed, fn). */
	default <U> U reduce(U seed, BiFunction<U, ? super T, U> function) {
		return foldLeft(seed, function);
	}

	/** (the first n elements, the rest) */
	default Pair<LazyStream<T>, LazyStream<T>> splitAt(long n) {
		Tuple2<Seq<T>, Seq<T>> split = seq().splitAt(n);
		return TupleFactory.pair(wrap(split.v1), wrap(split.v2));
	}

	/** (the first element, the rest) */
	default Pair<Optional<T>, LazyStream<T>> splitAtHead() {
		Tuple2<Optional<T>, Seq<T>> split = seq().splitAtHead();
		return TupleFactory.pair(split.v1, wrap(split.v2));
	}

	/** Every matching (left, right) pair. */
	default <U> LazyStream<Pair<T, U>> innerJoin(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return wrap(seq().innerJoin(other, predicate).map(LazyStream::pair));
	}

	default <U> LazyStream<Pair<T, U>> join(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return innerJoin(other, predicate);
	}

	default <U> LazyStream<Pair<T, U>> crossWith(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return innerJoin(other, predicate);
	}

	default <U> LazyStream<Pair<T, U>> filterMatching(Stream<? extends U> other,
		BiPredicate<? super T, ? super U> predicate) {
		return innerJoin(other, predicate);
	}

	/** Every left element with each matching right one, or with null where nothing matches. */
	default <U> LazyStream<Pair<T, U>> leftOuterJoin(Stream<? extends U> other,
		BiPredicate<? super T, ? super U> predicate) {
		return wrap(seq().leftOuterJoin(other, predicate).map(LazyStream::pair));
	}

	default <U> LazyStream<Pair<T, U>> leftJoin(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return leftOuterJoin(other, predicate);
	}

	/** Every right element with each matching left one, or with null where nothing matches. */
	default <U> LazyStream<Pair<T, U>> rightJoin(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return wrap(seq().rightOuterJoin(other, predicate).map(LazyStream::pair));
	}

	/** (key, elements of the key) in first-seen key order. */
	default <K> LazyStream<Pair<K, LazyStream<T>>> grouped(Function<? super T, ? extends K> keyFn) {
		return wrap(seq().grouped(keyFn).map(t -> TupleFactory.pair(t.v1, wrap(t.v2))));
	}

	default <K> LazyStream<Pair<K, LazyStream<T>>> groupByKey(Function<? super T, ? extends K> keyFn) {
		return grouped(keyFn);
	}

	/** (key, collected elements of the key) in first-seen key order. */
	default <K, A, D> LazyStream<Pair<K, D>> grouped(Function<? super T, ? extends K> keyFn,
		Collector<? super T, A, D> collector) {
		return wrap(seq().grouped(keyFn, collector).map(LazyStream::pair));
	}

	default <K, A, D> LazyStream<Pair<K, D>> groupBy(Function<? super T, ? extends K> keyFn,
		Collector<? super T, A, D> collector) {
		return grouped(keyFn, collector);
	}

	default <K, A, D> LazyStream<Pair<K, D>> groupingBy(Function<? super T, ? extends K> keyFn,
		Collector<? super T, A, D> collector) {
		return grouped(keyFn, collector);
	}

	default <K, A, D> LazyStream<Pair<K, D>> group(Function<? super T, ? extends K> keyFn,
		Collector<? super T, A, D> collector) {
		return grouped(keyFn, collector);
	}

	default <K, A, D> LazyStream<Pair<K, D>> collect(Function<? super T, ? extends K> keyFn,
		Collector<? super T, A, D> collector) {
		return grouped(keyFn, collector);
	}

	/** The elements of each key as a map, keys in first-seen order. */
	default <K> Map<K, List<T>> groupBy(Function<? super T, ? extends K> keyFn) {
		return seq().groupBy(keyFn, LinkedHashMap::new, Collectors.toList());
	}

	/** The collected elements of each key as a map, keys in first-seen order. */
	default <K, A, D> Map<K, D> groupToMap(Function<? super T, ? extends K> keyFn, Collector<? super T, A, D> collector) {
		return seq().groupBy(keyFn, LinkedHashMap::new, collector);
	}

	/** Sum; 0 when empty. */
	default long sumLong(ToLongFunction<? super T> function) {
		return seq().mapToLong(function).sum();
	}

	default long sumLongs(ToLongFunction<? super T> function) {
		return sumLong(function);
	}

	/** Sum; 0 when empty. */
	default int sumInt(ToIntFunction<? super T> function) {
		return seq().mapToInt(function).sum();
	}

	/** Sum; 0 when empty. */
	default double sumDouble(ToDoubleFunction<? super T> function) {
		return seq().mapToDouble(function).sum();
	}

	/** Average; 0 when empty. */
	default double average(ToDoubleFunction<? super T> function) {
		return seq().mapToDouble(function).average().orElse(0.0);
	}

	/** The number of distinct values of the function. */
	default long countDistinct(ToLongFunction<? super T> function) {
		return seq().mapToLong(function).distinct().count();
	}

	/** The largest of comparable elements. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default Optional<T> max() {
		return seq().max((Comparator) Comparator.naturalOrder());
	}

	/** The smallest of comparable elements. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default Optional<T> min() {
		return seq().min((Comparator) Comparator.naturalOrder());
	}

	/** The element with the largest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<T> maxBy(Function<? super T, ? extends U> keyFn) {
		return seq().maxBy(keyFn, (Comparator) Comparator.naturalOrder());
	}

	/** The element with the smallest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<T> minBy(Function<? super T, ? extends U> keyFn) {
		return seq().minBy(keyFn, (Comparator) Comparator.naturalOrder());
	}

	/** The largest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<U> maxOf(Function<? super T, ? extends U> keyFn) {
		return seq().max(keyFn, (Comparator) Comparator.naturalOrder());
	}

	/** The smallest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<U> minOf(Function<? super T, ? extends U> keyFn) {
		return seq().min(keyFn, (Comparator) Comparator.naturalOrder());
	}
}
