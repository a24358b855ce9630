/*
 * Combines two bucket arrays by passing both to CollectionOps.mergeBuckets, then returns the left
 * array as the result.
 */
package app.stream.collect;

import java.util.function.BinaryOperator;

public final class ArrayMerger implements BinaryOperator<Bucket[]> {
	private ArrayMerger() {
	}

	public static final ArrayMerger INSTANCE = new ArrayMerger();

	@Override
	public final Bucket[] apply(Bucket[] left, Bucket[] right) {
		CollectionOps.mergeBuckets(left, right);
		return left;
	}
}
