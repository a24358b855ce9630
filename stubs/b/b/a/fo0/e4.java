// Stand-in for the shrunk (renamed) copy of an outside tuple factory: builds the tuples of b.b.a.fo0.
package b.b.a.fo0;

public final class e4 {
	private e4() {
	}

	public static <A, B, C, D, E, F, G, H> c4<A, B, C, D, E, F, G, H> Me(A a, B b, C c, D d, E e, F f, G g, H h) {
		return new c4<>(a, b, c, d, e, f, g, h);
	}
}
