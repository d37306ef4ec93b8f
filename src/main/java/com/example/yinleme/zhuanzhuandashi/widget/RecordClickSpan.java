/*
 * Changes only how the span is drawn; clicks still reach the subclass's onClick through
 * ClickableSpan.
 */
package com.example.yinleme.zhuanzhuandashi.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable title inside a text: link colour, no underline. Subclasses say what a click does.
 */
public abstract class RecordClickSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default drawing, which also uses the link colour but underlines
        // the text.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
