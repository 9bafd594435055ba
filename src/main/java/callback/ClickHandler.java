package callback;

import android.view.View;

/**
 * The click callback the data binding compiler generates: a bound view's click goes to its binding with the id of
 * the listener the binding made.
 */
public final class ClickHandler implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.handleClick(mSourceId, view);
    }

    public interface Listener {
        void handleClick(int sourceId, View view);
    }
}
