/*
 * Clips each draw to a circle centred in the view whose radius is half the shorter side. Example:
 * a 200 by 100 view shows a circle 100 across in the middle and leaves the side areas empty.
 */
package com.example.administrator.wulianwangka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn as a circle: the picture is clipped to the largest circle that fits the view.
 */
public class XCRoundImageView extends ImageView {
    private Path path = new Path();

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The path is reset on every draw so a change of size is picked up. save and restore keep
        // the clip from affecting anything drawn afterwards.
        path.reset();
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
