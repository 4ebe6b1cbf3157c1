package com.sellanor.ludocity.tools;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Colours a text range with a "#RRGGBB" / "#AARRGGBB" colour, without underline.
 */
public class TextSpan extends CharacterStyle implements UpdateAppearance {
    private final int color;

    public TextSpan(String colorHex) {
        this.color = Color.parseColor(colorHex);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        tp.setUnderlineText(false);
    }
}
