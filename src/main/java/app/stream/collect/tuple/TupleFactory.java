/*
 * Static helpers in two groups: constructors of the tuple types, several of them reachable under
 * more than one name, and adapters that turn a function or consumer of N separate arguments into a
 * one-argument Function1 or Consumer1. Each adapter reads its arguments from the matching tuple's
 * fields in field order. The tuple class an adapter accepts is fixed by its signature, so callers
 * must build that exact class to feed it. The zero-argument forms take a Unit and ignore it.
 */
package app.stream.collect.tuple;

import app.stream.collect.function.Action;
import app.stream.collect.function.Consumer1;
import app.stream.collect.function.Consumer2;
import app.stream.collect.function.Consumer3;
import app.stream.collect.function.Consumer4;
import app.stream.collect.function.Consumer5;
import app.stream.collect.function.Consumer6;
import app.stream.collect.function.Function1;
import app.stream.collect.function.Function2;
import app.stream.collect.function.Function3;
import app.stream.collect.function.Function4;
import app.stream.collect.function.Function5;
import app.stream.collect.function.Function6;
import app.stream.collect.function.Supplier0;

import java.util.function.Consumer;

/**
 * Builds tuples, and turns N-argument functions into functions of one tuple that carries the arguments.
 */
public final class TupleFactory {
	/**
	 * Private so the class is never instantiated; every member is static.
	 */
	private TupleFactory() {
	}

	public static <A> Single<A> single(A a) {
		return new Single<>(a);
	}

	/**
	 * Wraps one value as a Comparable sort key.
	 */
	public static <A> Single<A> comparable(A a) {
		// Same result as single. Comparing the returned Single calls compareTo on the wrapped
		// value, so a non-null value that is not Comparable throws ClassCastException once it is
		// compared with a different non-null value.
		return new Single<>(a);
	}

	public static <A, B> Pair<A, B> pair(A a, B b) {
		return new Pair<>(a, b);
	}

	/**
	 * pair, of, tuple and pairOf all build an identical Pair, so any of them can be used.
	 */
	public static <A, B> Pair<A, B> of(A a, B b) {
		return new Pair<>(a, b);
	}

	public static <A, B> Pair<A, B> tuple(A a, B b) {
		return new Pair<>(a, b);
	}

	public static <A, B> Pair<A, B> pairOf(A a, B b) {
		return new Pair<>(a, b);
	}

	public static <A, B, C> Triple<A, B, C> triple(A a, B b, C c) {
		return new Triple<>(a, b, c);
	}

	/**
	 * Same as triple.
	 */
	public static <A, B, C> Triple<A, B, C> tripleOf(A a, B b, C c) {
		return new Triple<>(a, b, c);
	}

	public static <A, B, C, D> Quad<A, B, C, D> quad(A a, B b, C c, D d) {
		return new Quad<>(a, b, c, d);
	}

	/**
	 * Returns the plain Quintuple class, while quintuple and the five-argument of return Tuple5.
	 * Because TupleBase.equals compares classes, a create result never equals theirs even when the
	 * fields match, although compareTo can still order them against each other.
	 */
	public static <A, B, C, D, E> Quintuple<A, B, C, D, E> create(A a, B b, C c, D d, E e) {
		return new Quintuple<>(a, b, c, d, e);
	}

	public static <A, B, C, D, E> Tuple5<A, B, C, D, E> quintuple(A a, B b, C c, D d, E e) {
		return new Tuple5<>(a, b, c, d, e);
	}

	/**
	 * Same as quintuple.
	 */
	public static <A, B, C, D, E> Tuple5<A, B, C, D, E> of(A a, B b, C c, D d, E e) {
		return new Tuple5<>(a, b, c, d, e);
	}

	/**
	 * Returns a Tuple6, which never equals a Hex holding the same values.
	 */
	public static <A, B, C, D, E, F> Tuple6<A, B, C, D, E, F> of(A a, B b, C c, D d, E e, F f) {
		return new Tuple6<>(a, b, c, d, e, f);
	}

	public static <A, B, C, D, E, F, G> Septuple<A, B, C, D, E, F, G> septuple(A a, B b, C c, D d, E e, F f, G g) {
		return new Septuple<>(a, b, c, d, e, f, g);
	}

	/**
	 * The Unit argument is never read, so passing null or Unit.INSTANCE both just run f.
	 */
	public static Consumer<Unit> fromAction(Action f) {
		return unit -> f.run();
	}

	/**
	 * Each adapter reads the tuple's fields only when the returned function is called. A null
	 * tuple then throws NullPointerException, and exceptions from f pass straight through.
	 */
	public static <A> Consumer1<Single<A>> fromConsumer1(Consumer1<A> f) {
		return t -> f.accept(t.value);
	}

	public static <A, B> Consumer1<Pair<A, B>> fromConsumer2(Consumer2<A, B> f) {
		return t -> f.accept(t.first, t.second);
	}

	public static <A, B, C> Consumer1<Triple<A, B, C>> fromConsumer3(Consumer3<A, B, C> f) {
		return t -> f.accept(t.first, t.second, t.third);
	}

	public static <A, B, C, D> Consumer1<Quad<A, B, C, D>> fromConsumer4(Consumer4<A, B, C, D> f) {
		return t -> f.accept(t.first, t.second, t.third, t.fourth);
	}

	/**
	 * The parameter type is Quint, so a Tuple5 or plain Quintuple with the same fields cannot be
	 * passed.
	 */
	public static <A, B, C, D, E> Consumer1<Quint<A, B, C, D, E>> fromConsumer5(Consumer5<A, B, C, D, E> f) {
		return t -> f.accept(t.first, t.second, t.third, t.fourth, t.fifth);
	}

	public static <A, B, C, D, E, F> Consumer1<Hex<A, B, C, D, E, F>> fromConsumer6(Consumer6<A, B, C, D, E, F> f) {
		return t -> f.accept(t.first, t.second, t.third, t.fourth, t.fifth, t.sixth);
	}

	/**
	 * As with fromAction, the Unit is ignored and each call returns whatever f.get() gives.
	 */
	public static <R> Function1<Unit, R> fromSupplier0(Supplier0<R> f) {
		return unit -> f.get();
	}

	public static <A, R> Function1<Single<A>, R> fromFunction1(Function1<A, R> f) {
		return t -> f.apply(t.value);
	}

	public static <A, B, R> Function1<Pair<A, B>, R> fromFunction2(Function2<A, B, R> f) {
		return t -> f.apply(t.first, t.second);
	}

	public static <A, B, C, R> Function1<Triple<A, B, C>, R> fromFunction3(Function3<A, B, C, R> f) {
		return t -> f.apply(t.first, t.second, t.third);
	}

	public static <A, B, C, D, R> Function1<Quad<A, B, C, D>, R> fromFunction4(Function4<A, B, C, D, R> f) {
		return t -> f.apply(t.first, t.second, t.third, t.fourth);
	}

	public static <A, B, C, D, E, R> Function1<Quint<A, B, C, D, E>, R> fromFunction5(Function5<A, B, C, D, E, R> f) {
		return t -> f.apply(t.first, t.second, t.third, t.fourth, t.fifth);
	}

	/**
	 * The parameter type is Hex, so a Tuple6 with the same fields cannot be passed.
	 */
	public static <A, B, C, D, E, F, R> Function1<Hex<A, B, C, D, E, F>, R> fromFunction6(
		Function6<A, B, C, D, E, F, R> f) {
		return t -> f.apply(t.first, t.second, t.third, t.fourth, t.fifth, t.sixth);
	}
}
