/*
 * Stand-in for WaveView (com.gelitenight.waveview.library), which no registry here serves: a round view
 * filled with water up to the level the code sets, its surface drawn as a wave.
 */
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private float waterLevelRatio = 0.5f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x8828A0E0);
    }

    /** 0 empty, 1 full. */
    public void setWaterLevelRatio(float ratio) {
        waterLevelRatio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        clip.reset();
        clip.addOval(0, 0, w, h, Path.Direction.CW);
        canvas.clipPath(clip);
        float level = h * (1 - waterLevelRatio);
        float amplitude = h * 0.05f;
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
