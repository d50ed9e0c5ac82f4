// Stand-in for com.zhy.autolayout.AutoLayoutActivity (hongyangAndroid AutoLayout, not served by any registry).
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

/**
 * An AppCompat activity whose layouts get the Auto* containers: a plain LinearLayout,
 * RelativeLayout or FrameLayout tag is inflated as its Auto* subclass.
 */
public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        switch (name) {
            case "LinearLayout":
                return new AutoLinearLayout(context, attrs);
            case "RelativeLayout":
                return new AutoRelativeLayout(context, attrs);
            case "FrameLayout":
                return new AutoFrameLayout(context, attrs);
            default:
                return super.onCreateView(name, context, attrs);
        }
    }
}
