/*
 * Unchecked exception that wraps any given Throwable as its cause.
 */
package app.stream.collect;

public class CollectorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CollectorException(Throwable t) {
		super(t);
	}
}
