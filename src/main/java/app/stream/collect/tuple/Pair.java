/*
 * Immutable two-value tuple whose values can also be read under alias fields, each alias set to
 * the same reference as first or second.
 */
package app.stream.collect.tuple;

public final class Pair<A, B> extends TupleBase implements Comparable<Pair<A, B>> {
	public final A first;
	public final B second;
	// Other names the callers read the two values under.
	public final A a;
	public final B b;
	public final A key;
	public final B value;
	public final B values;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
		this.a = first;
		this.b = second;
		this.key = first;
		this.value = second;
		this.values = second;
	}

	public B getSecond() {
		return second;
	}

	/**
	 * Only first and second are listed here, so the aliases play no part in equality, hashing,
	 * order or printing, which gives (first, second).
	 */
	@Override
	protected Object[] values() {
		return new Object[] {first, second};
	}

	@Override
	public int compareTo(Pair<A, B> other) {
		return compareValues(other);
	}
}
