/*
 * Zero-value tuple with one shared INSTANCE. Every Unit is equal to every other, hashes to 1,
 * prints as () and compares as 0.
 */
package app.stream.collect.tuple;

public final class Unit extends TupleBase implements Comparable<Unit> {
	public static final Unit INSTANCE = new Unit();

	/**
	 * Private, so INSTANCE is the only Unit this class creates.
	 */
	private Unit() {
	}

	@Override
	protected Object[] values() {
		return new Object[0];
	}

	@Override
	public int compareTo(Unit other) {
		return 0;
	}
}
