// Stand-in for the account SDK's task library: an asynchronous task handle; the stand-in tasks are already done,
// so a listener added later is called at once.
package a.a.e.a;

public class l<T> {
    private final T result;

    private final Exception error;

    private l(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> l<T> forResult(T result) {
        return new l<>(result, null);
    }

    public static <T> l<T> forError(Exception error) {
        return new l<>(null, error);
    }

    public l<T> k(i<T> listener) {
        if (error == null && listener != null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public l<T> h(h listener) {
        if (error != null && listener != null) {
            listener.onFailure(error);
        }
        return this;
    }
}
