/*
 * Immutable five-value tuple that is not final: Quint and Tuple5 extend it and inherit this
 * compareTo, so instances of the two can be ordered against each other, while equals, which
 * compares classes, keeps them unequal.
 */
package app.stream.collect.tuple;

public class Quintuple<A, B, C, D, E> extends TupleBase implements Comparable<Quintuple<A, B, C, D, E>> {
	public final A first;
	public final B second;
	public final C third;
	public final D fourth;
	public final E fifth;

	public Quintuple(A first, B second, C third, D fourth, E fifth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}

	@Override
	protected Object[] values() {
		return new Object[] {first, second, third, fourth, fifth};
	}

	@Override
	public int compareTo(Quintuple<A, B, C, D, E> other) {
		return compareValues(other);
	}
}
