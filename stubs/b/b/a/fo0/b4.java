// Stand-in for the shrunk (renamed) copy of an outside tuple type: a 7-tuple, immutable, compared field by field.
package b.b.a.fo0;

import app.stream.collect.tuple.TupleBase;

public final class b4<A, B, C, D, E, F, G> extends TupleBase implements Comparable<b4<A, B, C, D, E, F, G>> {
	public final A a;
	public final B b_4;
	public final C c;
	public final D d;
	public final E e;
	public final F f;
	public final G g;

	public b4(A a, B b_4, C c, D d, E e, F f, G g) {
		this.a = a;
		this.b_4 = b_4;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
	}

	@Override
	protected Object[] values() {
		return new Object[] {a, b_4, c, d, e, f, g};
	}

	@Override
	public int compareTo(b4<A, B, C, D, E, F, G> other) {
		return compareValues(other);
	}
}
