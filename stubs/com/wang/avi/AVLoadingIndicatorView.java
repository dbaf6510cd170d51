// Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library), which
// the package registries here do not serve. Own code written from this app's calls: a view
// inflated from XML that shows and hides; it draws no animation.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator that is shown while the scan runs and hidden when it ends.
 */
public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
