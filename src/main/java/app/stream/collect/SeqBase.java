/*
 * Adapts one jOOλ Seq to the Stream interface by passing each terminal and primitive-mapping call
 * straight to it. SeqBase holds the Seq and supplies the public seq() accessor that LazyStream and
 * SeqStream declare. Their default operations wrap each new Seq in a fresh object, while the
 * terminal calls here read the same field. Nothing is buffered or copied here: each call consumes
 * the wrapped Seq, so one stream object allows one terminal operation.
 */
package app.stream.collect;

import org.jooq.lambda.Seq;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * The terminal operations of {@link SeqStream} and {@link LazyStream}, handed on to the wrapped jOOλ {@link Seq}.
 * The operations that return a stream again are defaults of the two interfaces, so each keeps its own type.
 */
abstract class SeqBase<T> implements Stream<T> {
	/**
	 * Set once in the constructor; the intermediate defaults never change it, but build a new
	 * wrapper around the Seq that jOOλ returns.
	 */
	final Seq<T> seq;

	/**
	 * There is no null check, so a null Seq fails with a NullPointerException only on the first
	 * delegated call.
	 */
	SeqBase(Seq<T> seq) {
		this.seq = seq;
	}

	/**
	 * Public because the interfaces declare seq() as a public abstract method, and this
	 * implementation fulfils it for subclasses such as LazySeq.
	 */
	public Seq<T> seq() {
		return seq;
	}

	@Override
	public IntStream mapToInt(ToIntFunction<? super T> mapper) {
		return seq.mapToInt(mapper);
	}

	@Override
	public LongStream mapToLong(ToLongFunction<? super T> mapper) {
		return seq.mapToLong(mapper);
	}

	@Override
	public DoubleStream mapToDouble(ToDoubleFunction<? super T> mapper) {
		return seq.mapToDouble(mapper);
	}

	@Override
	public IntStream flatMapToInt(Function<? super T, ? extends IntStream> mapper) {
		return seq.flatMapToInt(mapper);
	}

	@Override
	public LongStream flatMapToLong(Function<? super T, ? extends LongStream> mapper) {
		return seq.flatMapToLong(mapper);
	}

	@Override
	public DoubleStream flatMapToDouble(Function<? super T, ? extends DoubleStream> mapper) {
		return seq.flatMapToDouble(mapper);
	}

	@Override
	public void forEach(Consumer<? super T> action) {
		seq.forEach(action);
	}

	@Override
	public void forEachOrdered(Consumer<? super T> action) {
		seq.forEachOrdered(action);
	}

	@Override
	public Object[] toArray() {
		return seq.toArray();
	}

	@Override
	public <A> A[] toArray(IntFunction<A[]> generator) {
		return seq.toArray(generator);
	}

	@Override
	public T reduce(T identity, BinaryOperator<T> accumulator) {
		return seq.reduce(identity, accumulator);
	}

	@Override
	public Optional<T> reduce(BinaryOperator<T> accumulator) {
		return seq.reduce(accumulator);
	}

	@Override
	public <U> U reduce(U identity, BiFunction<U, ? super T, U> accumulator, BinaryOperator<U> combiner) {
		return seq.reduce(identity, accumulator, combiner);
	}

	@Override
	public <R> R collect(Supplier<R> supplier, BiConsumer<R, ? super T> accumulator, BiConsumer<R, R> combiner) {
		return seq.collect(supplier, accumulator, combiner);
	}

	@Override
	public <R, A> R collect(Collector<? super T, A, R> collector) {
		return seq.collect(collector);
	}

	@Override
	public Optional<T> min(Comparator<? super T> comparator) {
		return seq.min(comparator);
	}

	@Override
	public Optional<T> max(Comparator<? super T> comparator) {
		return seq.max(comparator);
	}

	/**
	 * Reads every element to count them, so the stream cannot be used afterwards.
	 */
	@Override
	public long count() {
		return seq.count();
	}

	@Override
	public boolean anyMatch(Predicate<? super T> predicate) {
		return seq.anyMatch(predicate);
	}

	@Override
	public boolean allMatch(Predicate<? super T> predicate) {
		return seq.allMatch(predicate);
	}

	@Override
	public boolean noneMatch(Predicate<? super T> predicate) {
		return seq.noneMatch(predicate);
	}

	@Override
	public Optional<T> findFirst() {
		return seq.findFirst();
	}

	@Override
	public Optional<T> findAny() {
		return seq.findAny();
	}

	/**
	 * Both this and spliterator() hand out the Seq's own cursor, so reading through either
	 * consumes this stream like a terminal operation.
	 */
	@Override
	public Iterator<T> iterator() {
		return seq.iterator();
	}

	@Override
	public Spliterator<T> spliterator() {
		return seq.spliterator();
	}

	/**
	 * Always false, matching parallel() in LazyStream and SeqStream, which returns the same
	 * sequential stream.
	 */
	@Override
	public boolean isParallel() {
		return false;
	}

	/**
	 * Closes the wrapped Seq, which runs handlers added through onClose and, for streams built
	 * from another Stream, closes that source.
	 */
	@Override
	public void close() {
		seq.close();
	}
}
