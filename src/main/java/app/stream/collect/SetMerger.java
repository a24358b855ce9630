/*
 * Combiner for raw HashSets: CollectionOps.mergeSets receives both sets, and the left set is
 * returned as the combined result.
 */
package app.stream.collect;

import java.util.HashSet;
import java.util.function.BinaryOperator;

public final class SetMerger implements BinaryOperator<HashSet> {
	private SetMerger() {
	}

	public static final SetMerger INSTANCE = new SetMerger();

	@Override
	public final HashSet apply(HashSet left, HashSet right) {
		CollectionOps.mergeSets(left, right);
		return left;
	}
}
