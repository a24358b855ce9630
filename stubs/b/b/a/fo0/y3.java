// Stand-in for the shrunk (renamed) copy of an outside tuple type: a 4-tuple, immutable, compared field by field.
package b.b.a.fo0;

import app.stream.collect.tuple.TupleBase;

public final class y3<A, B, C, D> extends TupleBase implements Comparable<y3<A, B, C, D>> {
	public final A a;
	public final B b_4;
	public final C c;
	public final D d;

	public y3(A a, B b_4, C c, D d) {
		this.a = a;
		this.b_4 = b_4;
		this.c = c;
		this.d = d;
	}

	@Override
	protected Object[] values() {
		return new Object[] {a, b_4, c, d};
	}

	@Override
	public int compareTo(y3<A, B, C, D> other) {
		return compareValues(other);
	}
}
