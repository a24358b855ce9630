/*
 * Immutable seven-value tuple with named fields instead of first to seventh. values() fixes their
 * order as commType, srcLng, srcLat, dstLng, dstLat, avgDuration, confidence, and TupleBase
 * compares, hashes and prints them in that order.
 */
package app.stream.collect.tuple;

public final class Septuple<A, B, C, D, E, F, G> extends TupleBase implements Comparable<Septuple<A, B, C, D, E, F, G>> {
	public final A commType;
	public final B srcLng;
	public final C srcLat;
	public final D dstLng;
	public final E dstLat;
	public final F avgDuration;
	public final G confidence;

	public Septuple(A commType, B srcLng, C srcLat, D dstLng, E dstLat, F avgDuration, G confidence) {
		this.commType = commType;
		this.srcLng = srcLng;
		this.srcLat = srcLat;
		this.dstLng = dstLng;
		this.dstLat = dstLat;
		this.avgDuration = avgDuration;
		this.confidence = confidence;
	}

	@Override
	protected Object[] values() {
		return new Object[] {commType, srcLng, srcLat, dstLng, dstLat, avgDuration, confidence};
	}

	@Override
	public int compareTo(Septuple<A, B, C, D, E, F, G> other) {
		return compareValues(other);
	}
}
