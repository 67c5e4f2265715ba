// Stand-in for Circle-Progress-View (at.grabner.circleprogress, not served by Maven Central):
// a view that draws its value (0..maxValue) as an arc with the number in the middle.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float value;
    private float maxValue = 100f;
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context) { this(context, null); }

    /**
     * attrs is passed only to View. None of the library's own XML attributes are read, so colours,
     * sizes and the starting value are fixed here.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(8f);
        arc.setColor(0xFF2E7D32);
        text.setColor(0xFF212121);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(28f);
    }

    public float getValue() { return value; }

    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    /** Sets the value; the stand-in does not animate. */
    public void setValueAnimated(float value) { setValue(value); }

    public float getMaxValue() { return maxValue; }

    public void setMaxValue(float maxValue) { this.maxValue = maxValue; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 6f;
        RectF box = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        canvas.drawArc(box, -90f, 360f * value / maxValue, false, arc);
        canvas.drawText(String.valueOf((int) value), getWidth() / 2f, getHeight() / 2f + 10f, text);
    }
}
