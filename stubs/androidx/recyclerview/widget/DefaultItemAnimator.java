// Stand-in for AndroidX RecyclerView's DefaultItemAnimator: only a marker; this stand-in runs no item animations. Not the real library.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {

    public DefaultItemAnimator() {
    }
}
