package app.stream.collect;

import org.jooq.lambda.Seq;
import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;

import java.util.ArrayList;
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
 * A lazy, ordered, sequential stream with the extra operations of a jOOλ {@link Seq}; pairs are {@link Tuple2}
 * (v1 = first, v2 = second). It is read once, like any {@link Stream}.
 */
public interface SeqStream<T> extends Stream<T>, Sequence<T> {
	/** The jOOλ sequence that does the work. */
	Seq<T> seq();

	/** seq(Iterable) */
	static <T> SeqStream<T> ofIterable(Iterable<? extends T> iterable) {
		return new SeqStreamImpl<>(Seq.seq(iterable));
	}

	/** seq(Stream); closing the result closes the source. */
	static <T> SeqStream<T> ofStream(Stream<? extends T> stream) {
		return new SeqStreamImpl<>(Seq.seq(stream));
	}

	@SafeVarargs
	static <T> SeqStream<T> of(T... values) {
		return new SeqStreamImpl<>(Seq.of(values));
	}

	static <T> SeqStream<T> empty() {
		return new SeqStreamImpl<>(Seq.empty());
	}

	/** The entries of a map as (key, value) pairs. */
	static <K, V> SeqStream<Tuple2<K, V>> ofMap(Map<? extends K, ? extends V> map) {
		return ofStream(Seq.seq(map));
	}

	/** A map from (key, value) pairs; a later pair replaces an earlier one of the same key. */
	static <K, V> Map<K, V> toMap(Stream<Tuple2<K, V>> stream) {
		Map<K, V> map = new LinkedHashMap<>();
		stream.forEach(t -> map.put(t.v1, t.v2));
		return map;
	}

	/** range(from, toExclusive) */
	static SeqStream<Integer> range(int from, int to) {
		return new SeqStreamImpl<>(Seq.range(from, to));
	}

	/** range(from, toExclusive) */
	static SeqStream<Long> rangeLong(long from, long to) {
		return new SeqStreamImpl<>(Seq.range(from, to));
	}

	/** range(from, toExclusive, step) */
	static SeqStream<Long> rangeStep(long from, long to, long step) {
		return new SeqStreamImpl<>(Seq.range(from, to, step));
	}

	@Override
	default SeqStream<T> filter(Predicate<? super T> predicate) {
		return ofStream(seq().filter(predicate));
	}

	@Override
	default <R> SeqStream<R> map(Function<? super T, ? extends R> mapper) {
		return ofStream(seq().map(mapper));
	}

	@Override
	default <R> SeqStream<R> flatMap(Function<? super T, ? extends Stream<? extends R>> mapper) {
		return ofStream(seq().flatMap(mapper));
	}

	@Override
	default SeqStream<T> distinct() {
		return ofStream(seq().distinct());
	}

	@Override
	default SeqStream<T> sorted() {
		return ofStream(seq().sorted());
	}

	@Override
	default SeqStream<T> sorted(Comparator<? super T> comparator) {
		return ofStream(seq().sorted(comparator));
	}

	@Override
	default SeqStream<T> peek(Consumer<? super T> action) {
		return ofStream(seq().peek(action));
	}

	@Override
	default SeqStream<T> limit(long maxSize) {
		return ofStream(seq().limit(maxSize));
	}

	@Override
	default SeqStream<T> skip(long n) {
		return ofStream(seq().skip(n));
	}

	@Override
	default SeqStream<T> sequential() {
		return this;
	}

	@Override
	default SeqStream<T> parallel() {
		return this;
	}

	@Override
	default SeqStream<T> unordered() {
		return this;
	}

	@Override
	default SeqStream<T> onClose(Runnable closeHandler) {
		return ofStream(seq().onClose(closeHandler));
	}

	/** toList(): a new mutable list. */
	@Override
	default List<T> toList() {
		return seq().collect(Collectors.toCollection(ArrayList::new));
	}

	/** toSet() */
	default Set<T> toSet() {
		return seq().collect(Collectors.toCollection(LinkedHashSet::new));
	}

	/** isEmpty(); reads the first element. */
	default boolean isEmpty() {
		return seq().isEmpty();
	}

	/** isNotEmpty(); reads the first element. */
	default boolean isNotEmpty() {
		return seq().isNotEmpty();
	}

	/** append(T) */
	default SeqStream<T> append(T value) {
		return ofStream(seq().append(value));
	}

	/** append(Optional): the value when present. */
	default SeqStream<T> appendPresent(Optional<? extends T> value) {
		return ofStream(seq().append(value));
	}

	/** append(Iterable) */
	default SeqStream<T> appendAll(Iterable<? extends T> other) {
		return ofStream(seq().append(other));
	}

	/** append(Iterable) */
	default SeqStream<T> concat(Iterable<? extends T> other) {
		return ofStream(seq().append(other));
	}

	/** append(Stream) */
	default SeqStream<T> appendStream(Stream<? extends T> other) {
		return ofStream(seq().append(other));
	}

	/** reverse() */
	default SeqStream<T> reverse() {
		return ofStream(seq().reverse());
	}

	/** distinct(keyFn): the first element of each key. */
	default <U> SeqStream<T> distinctBy(Function<? super T, ? extends U> keyFn) {
		return ofStream(seq().distinct(keyFn));
	}

	/** sorted(keyFn): ascending by the key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> SeqStream<T> sortedBy(Function<? super T, ? extends U> keyFn) {
		return ofStream(seq().sorted(keyFn, (Comparator) Comparator.naturalOrder()));
	}

	/** sorted(keyFn, comparator of the key) */
	default <U> SeqStream<T> sortedBy(Function<? super T, ? extends U> keyFn, Comparator<? super U> comparator) {
		return ofStream(seq().sorted(keyFn, comparator));
	}

	/** zipWithIndex(): (element, 0-based index) */
	default SeqStream<Tuple2<T, Long>> zipWithIndex() {
		return ofStream(seq().zipWithIndex());
	}

	/** scanLeft(seed, fn): the seed, then every intermediate result. */
	default <U> SeqStream<U> scanLeft(U seed, BiFunction<? super U, ? super T, ? extends U> function) {
		return ofStream(seq().scanLeft(seed, function));
	}

	/** foldLeft(seed, fn) */
	default <U> U foldLeft(U seed, BiFunction<? super U, ? super T, ? extends U> function) {
		return seq().foldLeft(seed, function);
	}

	/** splitAtHead(): (first element, the rest) */
	default Tuple2<Optional<T>, SeqStream<T>> splitAtHead() {
		Tuple2<Optional<T>, Seq<T>> split = seq().splitAtHead();
		return Tuple.tuple(split.v1, ofStream(split.v2));
	}

	/** findLast() */
	default Optional<T> findLast() {
		return seq().findLast();
	}

	/** innerJoin(other, predicate): every matching (left, right) pair. */
	default <U> SeqStream<Tuple2<T, U>> innerJoin(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return ofStream(seq().innerJoin(other, predicate));
	}

	/** leftOuterJoin(other, predicate): right is null where nothing matches. */
	default <U> SeqStream<Tuple2<T, U>> leftOuterJoin(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return ofStream(seq().leftOuterJoin(other, predicate));
	}

	/** leftOuterJoin(other, predicate): right is null where nothing matches. */
	default <U> SeqStream<Tuple2<T, U>> leftOuterJoin(Iterable<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return ofStream(seq().leftOuterJoin(other, predicate));
	}

	/** rightOuterJoin(other, predicate): left is null where nothing matches. */
	default <U> SeqStream<Tuple2<T, U>> rightOuterJoin(Stream<? extends U> other, BiPredicate<? super T, ? super U> predicate) {
		return ofStream(seq().rightOuterJoin(other, predicate));
	}

	/** grouped(keyFn): (key, elements of the key) in first-seen key order. */
	default <K> SeqStream<Tuple2<K, SeqStream<T>>> grouped(Function<? super T, ? extends K> keyFn) {
		return ofStream(seq().grouped(keyFn).map(t -> Tuple.tuple(t.v1, ofStream(t.v2))));
	}

	/** grouped(keyFn, collector): (key, collected elements of the key) in first-seen key order. */
	default <K, A, D> SeqStream<Tuple2<K, D>> grouped(Function<? super T, ? extends K> keyFn, Collector<? super T, A, D> collector) {
		return ofStream(seq().grouped(keyFn, collector));
	}

	/** groupBy(keyFn, collector) as a map. */
	default <K, A, D> Map<K, D> groupBy(Function<? super T, ? extends K> keyFn, Collector<? super T, A, D> collector) {
		return seq().groupBy(keyFn, LinkedHashMap::new, collector);
	}

	/** toMap(keyFn, valueFn); a later element replaces an earlier one of the same key. */
	default <K, V> Map<K, V> toMap(Function<? super T, ? extends K> keyFn, Function<? super T, ? extends V> valueFn) {
		Map<K, V> map = new LinkedHashMap<>();
		seq().forEach(t -> map.put(keyFn.apply(t), valueFn.apply(t)));
		return map;
	}

	/** count(predicate) */
	default long count(Predicate<? super T> predicate) {
		return seq().count(predicate);
	}

	/** countDistinctBy(keyFn) */
	default <U> long countDistinctBy(Function<? super T, ? extends U> keyFn) {
		return seq().countDistinctBy(keyFn);
	}

	/** sum of the longs; 0 when empty. */
	default long sumLong(ToLongFunction<? super T> function) {
		return seq().mapToLong(function).sum();
	}

	/** sum of the ints; 0 when empty. */
	default int sumInt(ToIntFunction<? super T> function) {
		return seq().mapToInt(function).sum();
	}

	/** sum of the doubles; 0 when empty. */
	default double sumDouble(ToDoubleFunction<? super T> function) {
		return seq().mapToDouble(function).sum();
	}

	/** average of the doubles; 0 when empty. */
	default double average(ToDoubleFunction<? super T> function) {
		return seq().mapToDouble(function).average().orElse(0.0);
	}

	/** sum of the (numeric) elements; empty when there are none. */
	default Optional<T> sum() {
		return seq().sum();
	}

	/** max() of comparable elements */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default Optional<T> max() {
		return seq().max((Comparator) Comparator.naturalOrder());
	}

	/** min() of comparable elements */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default Optional<T> min() {
		return seq().min((Comparator) Comparator.naturalOrder());
	}

	/** maxBy(keyFn): the element with the largest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<T> maxBy(Function<? super T, ? extends U> keyFn) {
		return seq().maxBy(keyFn, (Comparator) Comparator.naturalOrder());
	}

	/** minBy(keyFn): the element with the smallest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<T> minBy(Function<? super T, ? extends U> keyFn) {
		return seq().minBy(keyFn, (Comparator) Comparator.naturalOrder());
	}

	/** max(keyFn): the largest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<U> maxOf(Function<? super T, ? extends U> keyFn) {
		return seq().max(keyFn, (Comparator) Comparator.naturalOrder());
	}

	/** max(keyFn): the largest key. */
	default <U> Optional<U> largestKey(Function<? super T, ? extends U> keyFn) {
		return maxOf(keyFn);
	}

	/** min(keyFn): the smallest key. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	default <U> Optional<U> minOf(Function<? super T, ? extends U> keyFn) {
		return seq().min(keyFn, (Comparator) Comparator.naturalOrder());
	}
}
