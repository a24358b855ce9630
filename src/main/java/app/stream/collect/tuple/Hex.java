/*
 * Tuple6 under its own class, so it never equals a Tuple6 holding the same values.
 */
package app.stream.collect.tuple;

public final class Hex<A, B, C, D, E, F> extends Tuple6<A, B, C, D, E, F> {
	public Hex(A first, B second, C third, D fourth, E fifth, F sixth) {
		super(first, second, third, fourth, fifth, sixth);
	}
}
