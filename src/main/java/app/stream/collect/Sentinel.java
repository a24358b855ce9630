package app.stream.collect;

/**
 * The one partition key of a window without a key function.
 */
enum Sentinel {
	DEFAULT
}
