// Stand-in for the account SDK's task library: the failure listener of an asynchronous task.
package a.a.e.a;

public interface h {
    void onFailure(Exception error);
}
