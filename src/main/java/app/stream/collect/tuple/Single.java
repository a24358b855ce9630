/*
 * One-value tuple that TupleFactory builds through both single and comparable, and that
 * fromConsumer1 and fromFunction1 unwrap.
 */
package app.stream.collect.tuple;

public final class Single<A> extends TupleBase implements Comparable<Single<A>> {
	public final A value;

	public Single(A value) {
		this.value = value;
	}

	@Override
	protected Object[] values() {
		return new Object[] {value};
	}

	@Override
	public int compareTo(Single<A> other) {
		return compareValues(other);
	}
}
