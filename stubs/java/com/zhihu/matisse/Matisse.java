// Stand-in for Matisse's com.zhihu.matisse.Matisse (image picker, not served here): reads the picked paths from the picker's result; only the members this app calls.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.List;

public final class Matisse {

    /** The result extra under which the picker returns the chosen files' paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    /** The paths of the picked files carried by the picker's result intent. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
