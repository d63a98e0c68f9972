/*
 * Scans a device serial code, checks it through the view model, and on success opens
 * CreateBox2DeviceActivity with that code. initData adds a ScanFragment whose result handler
 * stores the code in mSNCode, shows a loading dialog and calls checkSNCode. initListener observes
 * the check result, hides the dialog and either starts the next screen or closes this one. Because
 * mSNCode is shared between the scan callback and the observer, the intent carries whichever code
 * was submitted last. The screen also toggles the torch, opens manual serial entry, forwards key
 * presses to the scan view and decodes a picked gallery image.
 */
package com.zenlavo.nbox.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.ScanDeviceBinding
import com.zenlavo.nbox.listener.ICaptureResultListener
import com.zenlavo.nbox.listener.ScanDeviceListener
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.fragment.ScanFragment
import com.zenlavo.nbox.ui.view.CusScanView
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.ScanDeviceViewModel
import com.zhihu.matisse.Matisse

class ScanDeviceActivity : BaseActivity<ScanDeviceBinding, ScanDeviceViewModel>(), View.OnClickListener,
    DecoratedBarcodeView.TorchListener, ICaptureResultListener {

    private var flashTx: TextView? = null
    private var flashImg: ImageView? = null
    /**
     * Starts false, so the first tap in switchFlash turns the torch on.
     */
    private var isFlashOpen = false
    private var inputSn: View? = null

    private var fragment: ScanFragment? = null

    private var bundle: Bundle? = null

    private var captureManager: CaptureManager? = null

    /**
     * Must be set before checkSNCode is called, because the observer reads it later to build the
     * intent.
     */
    private var mSNCode: String = ""
    override fun initData() {
        super.initData()
        fragment = ScanFragment()
        fragment?.setResultHandler(object: ScanDeviceListener {
            override fun onSuccess(result: String) {
                mSNCode = result
                // Matched by hideLoadingDialog in the observer, which runs for every response,
                // including a failed one.
                showLoadingDialog(0)
                viewModel.checkSNCode(result)
            }
        })

        requstPermissionRW()
        val mFtansaction = supportFragmentManager.beginTransaction()
        // The fragment was assigned a few lines above, so it is non-null here; replace swaps out
        // whatever occupies scan_device_parent.
        mFtansaction.replace(R.id.scan_device_parent, fragment!!).commit()
        flashTx = mBinding.title
        flashImg = mBinding.flash
        mBinding.header.setOnClickListener(this)
        mBinding.hint?.setOnClickListener(this)
        mBinding.back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishAfterTransition()

            }
        })
    }

    override fun onTorchOn() {
    }

    override fun onTorchOff() {
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        captureManager?.onSaveInstanceState(outState)
    }



    override fun initListener() {
        viewModel.getMCheckSNCodeLiveData().observe(this, Observer { response: BaseResponse<Any>? ->
            hideLoadingDialog()
            // A null response and a non-success code are handled the same way: the scanner closes
            // instead of letting the user scan again.
            if(null != response && response.code == Constant.Keys.getSuccessCode()){
                //如果可使用 则去创建盒子
                var intent = Intent(this, CreateBox2DeviceActivity::class.java)
                intent.putExtra(Constant.Keys.getSnCodeKey(), mSNCode)
                // Passes the serial code together with the update flag, so the next screen
                // receives both.
                intent.putExtra(Constant.Keys.getIsUpdateKey(), Constant.Keys.getIsUpdateValue())
                startActivity(intent)
            }else {
                finishAfterTransition()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d(TAG, "onKeyDown: "+keyCode+" -- "+event)
        if(mBinding.scanView == null){
            return super.onKeyDown(keyCode, event)
        }

        // The scan view gets the key first, and the default handling runs only when the scan view
        // returns false.
        return mBinding.scanView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }


    override fun initContentView(savedInstanceState: Bundle?): Int {
        // The saved state is kept before the layout id is handed back to the base class.
        bundle = savedInstanceState
        return R.layout.activity_scan_device
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun onClick(v: View?) {
        // Clicks are routed by view id, and any id not listed here is ignored.
        when (v?.id) {

            R.id.scan_device_flash_control_ly -> {
                //控制闪光灯
                switchFlash()
            }
            R.id.scan_device_input_sn -> { //输入sn码
                openActivity(SearchSNActivity::class.java)
            }
            else -> {
            }
        }
    }

    private fun switchFlash() {

        // Each tap flips the state and updates the label, colour, icon and torch together. For
        // example, from false it becomes true, shows the blue colour and the open icon, and turns
        // the torch on; the next tap reverses all four.
        if (isFlashOpen) {
            isFlashOpen = false
            flashTx?.text = "轻触照亮"
            flashTx?.setTextColor(Color.parseColor("#9094A6"))
            flashImg?.setImageResource(R.mipmap.flash_close)
            fragment?.scanView?.setTorch(false)
        } else {
            isFlashOpen = true
            flashTx?.text = "轻触关闭"
            flashTx?.setTextColor(Color.parseColor("#3468FE"))
            flashImg?.setImageResource(R.mipmap.flash_open)
            fragment?.scanView?.setTorch(true)
        }
    }


    /**
     * Runs the same check flow as the fragment handler, for results delivered through
     * ICaptureResultListener.
     */
    override fun onSuccess(result: String) {
        mSNCode = result
        showLoadingDialog(0)
        viewModel.checkSNCode(result)
    }

    /**
     * 图片路径返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled, and only the first picked path is passed
        // to the scan view to be decoded.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val paths = Matisse.obtainPathResult(data)[0]
            val view = findViewById<View>(R.id.scan_device_scan_view) as CusScanView
            view.toParse(paths)

        }
    }

    fun checkPermissionRW(): Boolean {
        var result = true
        // Below Android M, permissions are granted at install, so the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Only write storage is checked; the read and camera grants do not affect the result.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                result = false
            }
        }
        return result
    }

    fun requstPermissionRW() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for storage and camera access together under request code 200; nothing is
            // requested below Android M.
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 200
            )
        }
    }

    companion object {
        private const val TAG = "ScanDeviceActivity"
    }

}
