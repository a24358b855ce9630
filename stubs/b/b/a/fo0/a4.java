// Stand-in for the shrunk (renamed) copy of an outside tuple type: a 6-tuple, immutable, compared field by field.
package b.b.a.fo0;

import app.stream.collect.tuple.TupleBase;

public final class a4<A, B, C, D, E, F> extends TupleBase implements Comparable<a4<A, B, C, D, E, F>> {
	public final A a;
	public final B b_4;
	public final C c;
	public final D d;
	public final E e;
	public final F f;

	public a4(A a, B b_4, C c, D d, E e, F f) {
		this.a = a;
		this.b_4 = b_4;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}

	@Override
	protected Object[] values() {
		return new Object[] {a, b_4, c, d, e, f};
	}

	@Override
	public int compareTo(a4<A, B, C, D, E, F> other) {
		return compareValues(other);
	}
}
