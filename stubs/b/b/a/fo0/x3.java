// Stand-in for the shrunk (renamed) copy of an outside tuple type: a triple, immutable, compared field by field.
package b.b.a.fo0;

import app.stream.collect.tuple.TupleBase;

public final class x3<A, B, C> extends TupleBase implements Comparable<x3<A, B, C>> {
	public final A a;
	public final B b_4;
	public final C c;

	public x3(A a, B b_4, C c) {
		this.a = a;
		this.b_4 = b_4;
		this.c = c;
	}

	@Override
	protected Object[] values() {
		return new Object[] {a, b_4, c};
	}

	@Override
	public int compareTo(x3<A, B, C> other) {
		return compareValues(other);
	}
}
