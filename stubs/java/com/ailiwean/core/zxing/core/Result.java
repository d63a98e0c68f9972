// Stand-in for the ailiwean scanner's com.ailiwean.core.zxing.core.Result: the text read from an image file; only the members this app calls.
package com.ailiwean.core.zxing.core;

/**
 * What NBZxingView.resultBackFile receives when parseFile finds a code. CusScanView reads
 * getText().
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
}
