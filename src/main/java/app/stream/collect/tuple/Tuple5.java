/*
 * Quintuple under its own class, so it equals only other Tuple5 instances.
 */
package app.stream.collect.tuple;

public final class Tuple5<A, B, C, D, E> extends Quintuple<A, B, C, D, E> {
	public Tuple5(A first, B second, C third, D fourth, E fifth) {
		super(first, second, third, fourth, fifth);
	}
}
