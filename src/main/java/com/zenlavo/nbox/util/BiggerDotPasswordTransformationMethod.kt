/*
 * Shows masked password text with a larger dot by wrapping the platform's masked sequence and
 * swapping its dot character whenever a character is read.
 */
package com.zenlavo.nbox.util

import android.text.method.PasswordTransformationMethod
import android.view.View

class BiggerDotPasswordTransformationMethod : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        val transformation = super.getTransformation(source, view)

        return PasswordCharSequence(transformation)
    }

    private class PasswordCharSequence(private val sequence: CharSequence) : CharSequence {
        private val dot: Char = '\u2022'
        private val bigDot: Char = '\u25CF' // 替换成更大的圆点

        fun getDot(): Char {
            return dot
        }

        fun getBigDot(): Char {
            return bigDot
        }

        override fun get(index: Int): Char {
            // Each character is checked on access, so only the platform's small dot is replaced
            // and any other character passes through unchanged.
            return if (sequence[index] == dot) {
                bigDot
            } else sequence[index]
        }

        override val length: Int
            get() = sequence.length

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return sequence.subSequence(startIndex, endIndex)
        }
    }
}
