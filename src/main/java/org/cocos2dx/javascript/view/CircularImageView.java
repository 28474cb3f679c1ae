/*
 * Draws an ImageView clipped to a rectangle with curved corners: onLayout caches the view's
 * current size, and onDraw builds the clip path from those cached values before letting ImageView
 * draw the image inside it.
 */
package org.cocos2dx.javascript.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
    /**
     * Cached in onLayout; both stay 0 until the first layout, so draws before then are not
     * clipped.
     */
    float width, height;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Path clipping is not supported by hardware acceleration below API 18, so older devices
        // draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {// clip to a rounded rectangle with 18px corners
        // Views 18 px or smaller on either side get no clip, since the corner curves would
        // overlap; e.g. a 100x18 view draws unclipped.
        if (width > 18 && height > 18) {
            Path path = new Path();
            path.moveTo(18, 0);
            path.lineTo(width - 18, 0);
            path.quadTo(width, 0, width, 18);
            path.lineTo(width, height - 18);
            path.quadTo(width, height, width - 18, height);
            path.lineTo(18, height);
            path.quadTo(0, height, 0, height - 18);
            path.lineTo(0, 18);
            path.quadTo(0, 0, 18, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
