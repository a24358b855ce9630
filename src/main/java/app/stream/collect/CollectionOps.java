package app.stream.collect;

import java.util.HashSet;

/**
 * Combines partial collector results for the mergers; each merges right into left.
 */
final class CollectionOps {
	private CollectionOps() {
	}

	static void mergeIntArrays(int[] left, int[] right) {
		for (int i = 0; i < Math.min(left.length, right.length); i++) {
			left[i] += right[i];
		}
	}

	static void mergeBuckets(Bucket[] left, Bucket[] right) {
		for (int i = 0; i < Math.min(left.length, right.length); i++) {
			if (left[i] == null) {
				left[i] = right[i];
			} else if (right[i] != null) {
				left[i].items.addAll(right[i].items);
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static void mergeSets(HashSet left, HashSet right) {
		left.addAll(right);
	}

	/** The last value wins, so there is nothing to merge. */
	static void mergeLastValue(Object left, Object right) {
	}

	/** Observes an element; nothing is recorded. */
	static void observeElement(Object element) {
	}

	/** Observes an element; nothing is recorded. */
	static void peekElement(Object element) {
	}
}
