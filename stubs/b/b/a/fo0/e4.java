// Stand-in for the shrunk (renamed) copy of an outside tuple factory: builds the tuples of b.b.a.fo0.
package b.b.a.fo0;

public final class e4 {
	private e4() {
	}
}
