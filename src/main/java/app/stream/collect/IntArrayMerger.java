/*
 * Combines two int arrays by passing both to CollectionOps.mergeIntArrays, then returns the left
 * array as the result.
 */
package app.stream.collect;

import java.util.function.BinaryOperator;

public final class IntArrayMerger implements BinaryOperator<int[]> {
	private IntArrayMerger() {
	}

	public static final IntArrayMerger INSTANCE = new IntArrayMerger();

	@Override
	public final int[] apply(int[] left, int[] right) {
		CollectionOps.mergeIntArrays(left, right);
		return left;
	}
}
