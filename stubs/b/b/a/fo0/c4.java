// Stand-in for the shrunk (renamed) copy of an outside tuple type: an 8-tuple, immutable, compared field by field.
package b.b.a.fo0;

import app.stream.collect.tuple.TupleBase;

public final class c4<A, B, C, D, E, F, G, H> extends TupleBase implements Comparable<c4<A, B, C, D, E, F, G, H>> {
	public final A a;
	public final B b_4;
	public final C c;
	public final D d;
	public final E e;
	public final F f;
	public final G g;
	public final H h;

	public c4(A a, B b_4, C c, D d, E e, F f, G g, H h) {
		this.a = a;
		this.b_4 = b_4;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
		this.h = h;
	}

	@Override
	protected Object[] values() {
		return new Object[] {a, b_4, c, d, e, f, g, h};
	}

	@Override
	public int compareTo(c4<A, B, C, D, E, F, G, H> other) {
		return compareValues(other);
	}
}
