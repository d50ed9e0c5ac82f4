// Stand-in for cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal (pengjianbo LoadingViewFinal, not served by any registry).
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeRefreshLayoutFinal extends SwipeRefreshLayout {

    public SwipeRefreshLayoutFinal(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the refresh spinner once the reload is done.
     */
    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
