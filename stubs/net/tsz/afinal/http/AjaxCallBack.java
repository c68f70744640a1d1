// Stand-in for afinal's AjaxCallBack (HTTP library, not rebuilt): what a download tells its caller, on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /** count is the whole length (-1 while unknown), current the bytes in the file so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status when there was one, else 0. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
