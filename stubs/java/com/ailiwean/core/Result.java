// Stand-in for the ailiwean scanner's com.ailiwean.core.Result: the text read by a live camera scan; only the members this app calls.
package com.ailiwean.core;

/**
 * What NBZxingView.resultBack receives. CusScanView reads getText(); ScanFragment passes
 * toString() on, so toString() is the text too.
 */
public class Result {

    private final String text;

    public Result(String text) {
        this.text = text;
    }

    /** The decoded content of the code. */
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
