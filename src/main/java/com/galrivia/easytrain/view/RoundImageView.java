/*
 * Draws a bitmap drawable through a BitmapShader whose matrix maps a square of the bitmap onto the
 * view bounds, then paints a rounded rectangle with radii of half the width and height. Other
 * drawable types draw nothing.
 */
package com.galrivia.easytrain.view;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    private float xRadius = 10.0f;
    private float yRadius = 10.0f;
    /**
     * One Paint is reused across draws.
     */
    private Paint paint;

    public RoundImageView(Context context) {
        super(context);
        paint = new Paint();
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable drawable = (BitmapDrawable) getDrawable();
            Shader shader = new BitmapShader(drawable.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            RectF drawableRect = new RectF(0, 0, getWidth(), getHeight());
            RectF bitmapRect = null;

            // A 400x300 bitmap (ratio 1.33) takes a 300 square from the height; a 300x400 one
            // takes a 300 square from the width. The square sits at the top-left.
            if (1.0f * drawable.getBitmap().getWidth() / drawable.getBitmap().getHeight() > 1.0f) {
                bitmapRect = new RectF(0, 0, drawable.getBitmap().getHeight(), drawable.getBitmap().getHeight());
            } else {
                bitmapRect = new RectF(0, 0, drawable.getBitmap().getWidth(), drawable.getBitmap().getWidth());
            }

            // setRectToRect replaces these starting values entirely.
            Matrix matrix = canvas.getMatrix();
            // CENTER scales uniformly and centres: a 300 square in a 200x100 view scales by one
            // third to 100x100, shifted 50 right.
            matrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.CENTER);
            shader.setLocalMatrix(matrix);
            paint.setAntiAlias(true);
            paint.setShader(shader);

            // Integer division: a width of 201 gives radius 100. A square view draws a circle.
            canvas.drawRoundRect(drawableRect, getWidth() / 2, getHeight() / 2, paint);
        }
    }
}
