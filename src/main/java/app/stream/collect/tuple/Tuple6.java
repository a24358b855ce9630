/*
 * Immutable six-value tuple, not final so that Hex can extend it. The order compares first through
 * sixth in turn: a null sorts before a non-null value, and two slots holding the same reference,
 * including two nulls, count as equal without calling compareTo.
 */
package app.stream.collect.tuple;

public class Tuple6<A, B, C, D, E, F> extends TupleBase implements Comparable<Tuple6<A, B, C, D, E, F>> {
	public final A first;
	public final B second;
	public final C third;
	public final D fourth;
	public final E fifth;
	public final F sixth;

	public Tuple6(A first, B second, C third, D fourth, E fifth, F sixth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

	@Override
	protected Object[] values() {
		return new Object[] {first, second, third, fourth, fifth, sixth};
	}

	@Override
	public int compareTo(Tuple6<A, B, C, D, E, F> other) {
		return compareValues(other);
	}
}
