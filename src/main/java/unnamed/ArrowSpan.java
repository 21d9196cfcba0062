package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Lifts the arrow after an upper-case link text by offset pixels, to the middle of the capitals.
 */
public final class ArrowSpan extends MetricAffectingSpan {
    public final int offset;

    public ArrowSpan(int offset) {
        this.offset = offset;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift -= offset;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift -= offset;
    }
}
