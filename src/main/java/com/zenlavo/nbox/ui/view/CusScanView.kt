/*
 * Customizes the NBZxingView scanner so that camera scan results and results handed to
 * resultBackFile are both shown as Toasts. Its overrides select the high-frequency scan type, a
 * 16:9 preview ratio and black-edge QR support. toParse passes its string straight to the
 * inherited parseFile.
 */
package com.zenlavo.nbox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.ailiwean.core.Result
import com.ailiwean.core.view.style1.NBZxingView
import com.ailiwean.core.zxing.ScanTypeConfig
import com.ailiwean.core.zxing.core.Result as GResult
import com.google.android.cameraview.AspectRatio

class CusScanView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                            def: Int = 0) : NBZxingView(context, attributeSet, def) {

    override fun resultBack(content: Result) {
        Toast.makeText(context, content.text, Toast.LENGTH_LONG).show()
    }

    override fun configScanType() = ScanTypeConfig.HIGH_FREQUENCY

    fun toParse(string: String) {
        parseFile(string)
    }

    override fun provideAspectRatio() = AspectRatio.of(16, 9)

    override fun isSupportBlackEdgeQrScan() = true

    override fun resultBackFile(s: GResult?) {
        // A null result means nothing was decoded, so a short fixed message is shown instead of
        // the result text.
        if (s == null) Toast.makeText(context, "未扫描到内容", Toast.LENGTH_SHORT).show()
        else Toast.makeText(context, s?.text, Toast.LENGTH_SHORT).show()
    }

}
