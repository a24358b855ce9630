/*
 * Immutable four-value tuple; values() lists the fields in declaration order, and TupleBase uses
 * that order for equality, hashing, printing and ordering, so first decides the order before
 * second is looked at.
 */
package app.stream.collect.tuple;

public final class Quad<A, B, C, D> extends TupleBase implements Comparable<Quad<A, B, C, D>> {
	public final A first;
	public final B second;
	public final C third;
	public final D fourth;

	public Quad(A first, B second, C third, D fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	@Override
	protected Object[] values() {
		return new Object[] {first, second, third, fourth};
	}

	@Override
	public int compareTo(Quad<A, B, C, D> other) {
		return compareValues(other);
	}
}
