/*
 * Quintuple under its own class, so it equals only other Quint instances.
 */
package app.stream.collect.tuple;

public final class Quint<A, B, C, D, E> extends Quintuple<A, B, C, D, E> {
	public Quint(A first, B second, C third, D fourth, E fifth) {
		super(first, second, third, fourth, fifth);
	}
}
