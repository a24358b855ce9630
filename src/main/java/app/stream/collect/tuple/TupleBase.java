package app.stream.collect.tuple;

import java.util.Arrays;
import java.util.StringJoiner;

/**
 * Value behaviour shared by the tuples: equal when of the same class with equal fields,
 * ordered field by field (null first), printed as (v1, v2, ...).
 */
public abstract class TupleBase {
	protected abstract Object[] values();

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected final int compareValues(TupleBase other) {
		Object[] left = values();
		Object[] right = other.values();
		for (int i = 0; i < Math.min(left.length, right.length); i++) {
			if (left[i] == right[i]) {
				continue;
			}
			if (left[i] == null || right[i] == null) {
				return left[i] == null ? -1 : 1;
			}
			int result = ((Comparable) left[i]).compareTo(right[i]);
			if (result != 0) {
				return result;
			}
		}
		return Integer.compare(left.length, right.length);
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && Arrays.equals(values(), ((TupleBase) o).values());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(values());
	}

	@Override
	public String toString() {
		StringJoiner joiner = new StringJoiner(", ", "(", ")");
		for (Object value : values()) {
			joiner.add(String.valueOf(value));
		}
		return joiner.toString();
	}
}
