package app.stream.collect;

/**
 * How a window over a stream is laid out: partition key, order within a partition and the frame bounds.
 */
public interface WindowSpec<T> {
}
