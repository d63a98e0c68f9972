/*
 * Shows password text as bullets: getTransformation wraps the source in a view whose length
 * follows the source while every character reads as U+2022. Sub-sequences are wrapped again, so
 * they stay masked.
 */
package com.zenlavo.nbox.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskedPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new BulletSequence(source);
    }

    private class BulletSequence implements CharSequence {

        /**
         * Kept by reference, so length() reports the source's current length each time it is
         * asked.
         */
        private CharSequence text;

        public BulletSequence(CharSequence text) {
            this.text = text;
        }

        @Override
        public char charAt(int index) {
            return '\u2022'; //bullet-point character
        }

        @Override
        public int length() {
            return text.length();
        }
        @Override
        public CharSequence subSequence(int start, int end) {
            return new BulletSequence(text.subSequence(start, end));
        }
    }
}
