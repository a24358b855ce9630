// Stand-in for the shrunk (renamed) copy of an outside tuple type: a 5-tuple, immutable, compared field by field.
package b.b.a.fo0;

import app.stream.collect.tuple.TupleBase;

public final class z3<A, B, C, D, E> extends TupleBase implements Comparable<z3<A, B, C, D, E>> {
	public final A a;
	public final B b_4;
	public final C c;
	public final D d;
	public final E e;

	public z3(A a, B b_4, C c, D d, E e) {
		this.a = a;
		this.b_4 = b_4;
		this.c = c;
		this.d = d;
		this.e = e;
	}

	@Override
	protected Object[] values() {
		return new Object[] {a, b_4, c, d, e};
	}

	@Override
	public int compareTo(z3<A, B, C, D, E> other) {
		return compareValues(other);
	}
}
