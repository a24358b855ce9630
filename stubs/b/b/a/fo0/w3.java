// Stand-in for the shrunk (renamed) copy of an outside tuple type: a pair, immutable, compared field by field.
package b.b.a.fo0;

import app.stream.collect.tuple.TupleBase;

public final class w3<A, B> extends TupleBase implements Comparable<w3<A, B>> {
	public final A a;
	public final B b_4;

	public w3(A a, B b_4) {
		this.a = a;
		this.b_4 = b_4;
	}

	/** The first value. */
	public A of() {
		return a;
	}

	/** The second value. */
	public B uf() {
		return b_4;
	}

	@Override
	protected Object[] values() {
		return new Object[] {a, b_4};
	}

	@Override
	public int compareTo(w3<A, B> other) {
		return compareValues(other);
	}
}
