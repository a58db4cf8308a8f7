/*
 * Draws plain text as justified lines. onMeasure breaks the text into word lists for the available
 * width and stores them in lines, with a matching last-line flag for each. onDraw then spreads the
 * words of each line across that width. Each setter asks for both layout and redraw, because line
 * breaks depend on text, spacing and typeface and are only recomputed in onMeasure. The direction
 * is taken once for the whole text from its first strong character, so every line is drawn from
 * the same side.
 */
package com.tortevex.didebanhashtom.Component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a text with both edges of every line aligned (the last line of a paragraph keeps normal
 * spacing). Words are laid from the right when the text is right-to-left (Persian).
 */
public class JustifiedTextView extends View {
    private String text = "";
    private int lineSpacing;
    private TextPaint paint;
    /**
     * Parallel lists: lastInParagraph.get(i) tells whether lines.get(i) ends its paragraph.
     * BreakLines always adds to both lists together.
     */
    private List<List<String>> lines = new ArrayList<List<String>>();
    private List<Boolean> lastInParagraph = new ArrayList<Boolean>();

    public JustifiedTextView(Context context) {
        this(context, null);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Converts 16sp to pixels for this display.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        paint.setColor(a.getColor(0, Color.BLACK));
        a.recycle();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** Extra space between lines, in dp. */
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setTypeFace(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private float LineHeight() {
        return paint.getFontSpacing() + lineSpacing;
    }

    private void BreakLines(float width) {
        lines.clear();
        lastInParagraph.clear();
        float space = paint.measureText(" ");
        // Each newline starts a paragraph. An empty paragraph still adds one empty line, so blank
        // lines count toward the height.
        for (String paragraph : text.split("\n")) {
            List<String> line = new ArrayList<String>();
            float used = 0;
            for (String word : paragraph.trim().split("\\s+")) {
                if (word.length() == 0) continue;
                float w = paint.measureText(word);
                // The non-empty check means a word wider than the whole width still goes alone on
                // its own line instead of leaving an empty line behind.
                if (!line.isEmpty() && used + space + w > width) {
                    lines.add(line);
                    lastInParagraph.add(false);
                    line = new ArrayList<String>();
                    used = 0;
                }
                used += (line.isEmpty() ? 0 : space) + w;
                line.add(word);
            }
            lines.add(line);
            lastInParagraph.add(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        BreakLines(width - getPaddingLeft() - getPaddingRight());
        // The height is the line count times the font spacing plus the extra spacing. For example,
        // 3 lines at 20px with 4px extra give 72px, plus padding.
        int height = (int) Math.ceil(lines.size() * LineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        boolean rtl = !new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).baseIsLeftToRight();
        float space = paint.measureText(" ");
        // Starts one ascent below the top padding, so the first line's glyph tops sit at the
        // padding.
        float y = getPaddingTop() - paint.ascent();
        for (int i = 0; i < lines.size(); i++) {
            List<String> line = lines.get(i);
            float words = 0;
            for (String word : line) words += paint.measureText(word);
            float gap = space;
            // The gap is the leftover width split between the words. For example, width 300 with
            // words totalling 240 on a 4-word line gives gaps of 20. Last lines and one-word lines
            // keep a normal space.
            if (!lastInParagraph.get(i) && line.size() > 1) gap = (width - words) / (line.size() - 1);
            float x = rtl ? getWidth() - getPaddingRight() : getPaddingLeft();
            for (String word : line) {
                float w = paint.measureText(word);
                canvas.drawText(word, rtl ? x - w : x, y, paint);
                x += rtl ? -(w + gap) : w + gap;
            }
            y += LineHeight();
        }
    }
}
