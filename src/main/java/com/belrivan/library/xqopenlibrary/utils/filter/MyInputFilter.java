/*
 * Caps text input at mMaxLen units, counting characters below 128 as one unit and all others as
 * two; filter returns the part of the incoming text that still fits.
 */
package com.belrivan.library.xqopenlibrary.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class MyInputFilter implements InputFilter {


    private int mMaxLen;

    public MyInputFilter(int maxLen) {
        mMaxLen = maxLen;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        int destLen = 0;
        int index = 0;
        while (destLen <= mMaxLen && index < dest.length()) {

            char c = dest.charAt(index++);
            if (c < 128) {
                destLen++;
            } else {
                destLen += 2;
            }
        }

        if (destLen > mMaxLen) {
            return dest.subSequence(0, index - 1);
        }

        int sourceLen = 0;
        index = 0;
        // Example with mMaxLen 4, dest "ab" and source "你好": the first source char brings the
        // total to 4 and the second to 6, so the loop stops at index 2 and "你" is returned.
        while (sourceLen + destLen <= mMaxLen && index < source.length()) {
            char c = source.charAt(index++);
            if (c < 128) {
                sourceLen++;
            } else {
                sourceLen += 2;
            }
        }

        if (sourceLen + destLen > mMaxLen) {
            return source.subSequence(0, index - 1);
        }
        return source.subSequence(0, index);
    }
}
