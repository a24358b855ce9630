/*
 * Immutable three-value tuple compared field by field through TupleBase. For example, (1, "a", 2)
 * sorts before (1, "b", 0) because second settles the order before third is read.
 */
package app.stream.collect.tuple;

public final class Triple<A, B, C> extends TupleBase implements Comparable<Triple<A, B, C>> {
	public final A first;
	public final B second;
	public final C third;

	public Triple(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	protected Object[] values() {
		return new Object[] {first, second, third};
	}

	@Override
	public int compareTo(Triple<A, B, C> other) {
		return compareValues(other);
	}
}
