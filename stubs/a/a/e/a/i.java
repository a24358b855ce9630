// Stand-in for the account SDK's task library: the success listener of an asynchronous task.
package a.a.e.a;

public interface i<T> {
    void onSuccess(T result);
}
