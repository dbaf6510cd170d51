// Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library), which
// the package registries here do not serve. Own code written from this app's calls: a view
// inflated from XML that shows and hides; while visible it draws one solid dark teal circle, not
// animated.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator that is shown while the scan runs and hidden when it ends.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one fixed circle, whereas the library draws the animated indicator chosen by its XML
     * attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(0xFF00796B);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, this.paint);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
