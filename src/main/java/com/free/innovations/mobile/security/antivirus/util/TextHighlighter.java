/*
 * Styles the first occurrence of one or two substrings with its own absolute size and colour. Both
 * methods return an empty input string unchanged and otherwise return a SpannableStringBuilder,
 * even when no pattern is found.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextHighlighter {

    /**
     * Example: "Saved 12 MB" with pattern "12" puts both spans over indices 6 to 8. The size is
     * truncated to an int, and AbsoluteSizeSpan reads it as pixels.
     */
    public static CharSequence highlight(String str, String pattern, float size, int color, int flags) {
        CharSequence result = str;
        if (str.length() > 0) {
            int foreColor = color;
            int sizeI = (int) size;
            int start = str.indexOf(pattern);
            SpannableStringBuilder highlighter = new SpannableStringBuilder(str);
            if (start != -1) {
                highlighter.setSpan(new AbsoluteSizeSpan(sizeI), start, start + pattern.length(), flags);
                highlighter.setSpan(new ForegroundColorSpan(foreColor), start, start + pattern.length(), flags);
            }
            result = highlighter;
        }
        return result;
    }

    /**
     * Each pattern is searched separately in the original string, so the two ranges may overlap;
     * flags goes unchanged to all four spans.
     */
    public static CharSequence highlightTwo(String str, String pattern1, float size1, int color1, String pattern2, float size2, int color2, int flags) {
        CharSequence result = str;
        if (str.length() > 0) {
            int foreColor1 = color1;
            int sizeI1 = (int) size1;
            int start1 = str.indexOf(pattern1);
            int foreColor2 = color2;
            int sizeI2 = (int) size2;
            int start2 = str.indexOf(pattern2);
            SpannableStringBuilder highlighter = new SpannableStringBuilder(str);
            if (start1 != -1) {
                highlighter.setSpan(new AbsoluteSizeSpan(sizeI1), start1, start1 + pattern1.length(), flags);
                highlighter.setSpan(new ForegroundColorSpan(foreColor1), start1, start1 + pattern1.length(), flags);
            }
            if (start2 != -1) {
                highlighter.setSpan(new AbsoluteSizeSpan(sizeI2), start2, start2 + pattern2.length(), flags);
                highlighter.setSpan(new ForegroundColorSpan(foreColor2), start2, start2 + pattern2.length(), flags);
            }
            result = highlighter;
        }
        return result;
    }
}
