/*
 * Lists the device types a user can add and routes each tap to its flow. Two fixed entries are
 * shown first, and entries from the view model's support-app request are appended when it
 * succeeds. A tap stores its position and checks device permissions, and the permission result
 * handler replays it through controlPos. Row 0 starts a QR scan. Row 1 leads to Bluetooth search,
 * through a one-time info dialog or a Bluetooth-settings prompt. Later rows open a bottom dialog
 * of supporting apps. Dialogs live in fields and are reused; the support-app dialog field is
 * cleared on dismiss so it is rebuilt on the next show.
 */
package com.zenlavo.nbox.ui.activity

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.zxing.integration.android.IntentIntegrator
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.AddTypeDeviceAdapter
import com.zenlavo.nbox.adapter.SupportAppAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.AddTypeDeviceBinding
import com.zenlavo.nbox.entity.TypeDeviceBean
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.ApkUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DialogUtil
import com.zenlavo.nbox.util.PermissionUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.AddTypeDeviceViewModel

class AddTypeDeviceActivity : BaseActivity<AddTypeDeviceBinding, AddTypeDeviceViewModel>(), View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {

    private var adapter: AddTypeDeviceAdapter? = null
    private var typeDeviceList = arrayListOf<TypeDeviceBean>()
    /**
     * Stays -1 until a row is tapped; it keeps the tapped position while permissions are requested
     * so onRequestPermissionsResult can resume the same row.
     */
    private var controlPos = -1

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_type_device
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backButton.setOnClickListener(this)

        viewModel.mGetSupportAppLiveData.observe(this, Observer {
            it?.let {
                if (it.code == Constant.successCode) {
                    // Loaded entries go after the two fixed ones, so they start at position 2 and
                    // reach the else branch of enterDevice.
                    typeDeviceList.addAll(it.data)

                    adapter?.notifyDataSetChanged()
                }
            }
            // Runs for a null value and for a failed code as well, so the loading dialog opened in
            // initData always closes once a value arrives.
            hideLoadingDialog()
        })
    }

    override fun initData() {
        super.initData()
        // Order is significant: position 0 (NBOX 2) maps to the QR scan and position 1 (NBOX 1) to
        // Bluetooth search, so their null item lists are never read by the else branch.
        typeDeviceList.add(TypeDeviceBean("NBOX 2", R.mipmap.nbox_devicez, null))
        typeDeviceList.add(TypeDeviceBean("NBOX 1", R.mipmap.nbox_devicez, null))

        adapter = AddTypeDeviceAdapter(R.layout.adapter_add_type_device, typeDeviceList)
        binding.deviceList.adapter = adapter
        binding.deviceList.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        binding.deviceList.layoutManager = LinearLayoutManager(this)

        adapter?.setOnItemClickListener(this)
        showLoadingDialog(0)
        // Starts the request whose result the observer in initListener appends to typeDeviceList.
        viewModel.getSupportAppList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only a view with the id add_type_device_back finishes the screen; any other id falls
            // through with no action.
            R.id.add_type_device_back -> finishAfterTransition()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        controlPos = position
        // The spread copies the permission array into a list for PermissionUtil; a tap with
        // permissions missing only requests them and defers enterDevice.
        if (!PermissionUtil.checkPermission(arrayListOf(*Constant.devicePermissions), this)
        ) {
            PermissionUtil.toGetPermission(Constant.devicePermissionRequest, this)
        } else {
            enterDevice(position)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry of grantResults is checked, so the deferred tap resumes when that
        // first permission is granted.
        if (requestCode == Constant.permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enterDevice(controlPos)
        }
    }

    fun enterDevice(position: Int) {
        when (position) {
            0 -> {
                // Launches a QR-only zxing scan with beeping off, hosted by ScanDeviceActivity
                // instead of the library's default capture screen.
                IntentIntegrator(this)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    .setCameraId(0)
                    .setBeepEnabled(false)
                    .setCaptureActivity(ScanDeviceActivity::class.java)
                    .initiateScan()
            }

            1 -> {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (bluetoothAdapter.isEnabled) {
                    val prefs = SharedPrefs("userInfo")
                    // The flag is keyed by singleUId in the userInfo prefs and defaults to false;
                    // the start button of the info dialog sets it to true.
                    val hasSearchedBefore = prefs.getValue(
                        prefs.singleUId.toString(),
                        false
                    ) as Boolean
                    // The info dialog is shown until the user has started a search once
                    if (!hasSearchedBefore) {
                        showGetDeviceInfoDialog()
                    } else {
                        openActivity(SearchDetailActivity::class.java)
                    }
                } else {
                    showBleOpenDialog()
                }
            }

            else -> {
                // Positions beyond the list are ignored; with 2 fixed and 3 loaded entries the
                // size is 5, so positions 2 to 4 pass.
                if (typeDeviceList.size > position) {
                    // An empty item list gives a toast instead of an empty dialog.
                    if (typeDeviceList[position].item!!.size > 0) {
                        showSupportAppDialog(position)
                    } else {
                        AndroidUtils.showToast(this, getString(R.string.no_support_app))
                    }
                }
            }
        }
    }

    /**
     * Clearing the field makes the next showSupportAppDialog build a new dialog; a reused one
     * would gain another divider from addItemDecoration on each show.
     */
    private val dismissListener = object : CommonDialog.DismissListener {
        override fun onDismiss() {
            supportAppDialog = null
        }
    }

    private var supportAppDialog: CommonDialog? = null
    fun showSupportAppDialog(pos: Int) {
        if (supportAppDialog == null) {
            supportAppDialog = CommonDialog(R.layout.dialog_support_app, this, Gravity.BOTTOM, dismissListener)
        }

        // The dialog's list is rebound on every show with a new SupportAppAdapter for the tapped
        // row's items.
        val view = supportAppDialog?.findViewById(R.id.dialog_support_app_recycler) as RecyclerView?
        val adapter = typeDeviceList[pos].item?.let { SupportAppAdapter(R.layout.adapter_support_device, it) }
        view?.layoutManager = LinearLayoutManager(this)
        view?.adapter = adapter

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // pos is the device row captured from the outer call, and position is the row
                // inside the dialog list.
                val packageName = typeDeviceList[pos].item?.get(position)?.package_name
                if (ApkUtil.checkApk("$packageName"))
                {
                    if(view != null){
                        val ifInstall = view.findViewById<View>(R.id.adapter_support_device_install)
                        // When the row's install view exists and is GONE, PhoneDeviceActivity
                        // opens with the app entry and device name; the return keeps the settings
                        // screen below from also starting.
                        if (ifInstall != null && ifInstall.visibility == View.GONE) {
                            val intent = Intent(this@AddTypeDeviceActivity, PhoneDeviceActivity::class.java)
                            intent.putExtra(Constant.supportAppKey, typeDeviceList[pos].item?.get(position) as Parcelable?)
                            intent.putExtra(Constant.deviceNameKey, typeDeviceList[pos].name)
                            startActivity(intent)
                            supportAppDialog?.dismiss()
                            return
                        }
                    }
                    val intent = Intent(this@AddTypeDeviceActivity, PhoneDeviceSettingActivity::class.java)
                    // The extra joins package name and uId with no separator, so a package "a.b"
                    // and uId 42 give "a.b42".
                    intent.putExtra(Constant.appUserKey, "${typeDeviceList[pos].item?.get(position)?.package_name}${SharedPrefs("userInfo").uId}")
                    startActivity(intent)
                    supportAppDialog?.dismiss()
                } else {
                    // When checkApk fails, the dialog stays open and a toast names the app.
                    AndroidUtils.showToast(
                        this@AddTypeDeviceActivity,
                        "${getString(R.string.no_install_app)} ${typeDeviceList[pos].item?.get(position)?.name}"
                    )
                }
            }
        })
        // Added on every show, which is why the dialog is discarded on dismiss instead of reused.
        view?.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        supportAppDialog?.findView(R.id.dialog_support_app_cancel)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                supportAppDialog?.dismiss()
            }
        })
        supportAppDialog?.show()
    }

    /**
     * Built once, with its listeners attached only inside the null check; no dismiss listener is
     * passed, so the same instance is shown on every later call.
     */
    var mGetDeviceInfoDialog: CommonDialog? = null

    private fun showGetDeviceInfoDialog() {
        if (mGetDeviceInfoDialog == null) {
            mGetDeviceInfoDialog = CommonDialog(
                R.layout.pop_get_device_info,
                this,
                Gravity.BOTTOM,
                null
            )

            mGetDeviceInfoDialog?.findView(R.id.pop_get_device_info_cancel)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mGetDeviceInfoDialog?.dismiss()
                    }
                })

            mGetDeviceInfoDialog?.findView(R.id.pop_get_device_info_user)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(this@AddTypeDeviceActivity, ProtocolActivity::class.java)
                        // The same ProtocolActivity serves both links; only the webTagKey extra
                        // tells it which text to show.
                        intent.putExtra(Constant.webTagKey, Constant.userKey)
                        startActivity(intent)
                    }
                })
            mGetDeviceInfoDialog?.findView(R.id.pop_get_device_info_secret)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(this@AddTypeDeviceActivity, ProtocolActivity::class.java)
                        intent.putExtra(Constant.webTagKey, Constant.privateProtocol)
                        startActivity(intent)
                    }
                })
            mGetDeviceInfoDialog?.findView(R.id.pop_get_device_info_start)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        SharedPrefs("userInfo").apply {
                            // Marks that a search was started, so later taps on row 1 go straight
                            // to SearchDetailActivity.
                            put(singleUId.toString(), true)
                        }
                        openActivity(SearchDetailActivity::class.java)
                        // Dismissed only after SearchDetailActivity is started; cancel dismisses
                        // without setting the flag, so the dialog appears again next time.
                        mGetDeviceInfoDialog?.dismiss()
                    }
                })
        }
        mGetDeviceInfoDialog?.show()
    }

    private fun showBleOpenDialog() {
        // Confirm opens the system Bluetooth settings; cancel and dismiss do nothing, leaving the
        // user on this list.
        val dialog = DialogUtil.createDialog(
            this,
            R.mipmap.ble_fail,
            getString(R.string.operation_notify),
            getString(R.string.ble_no_open_des),
            2,
            "",
            getString(R.string.cancel),
            getString(R.string.to_setting),
            object : DialogUtil.DialogButtonCallback {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
                }

                override fun onDismiss() {

                }
            })

        // createDialog may return null, and the dialog is shown only when one was built.
        if (dialog != null) {
            dialog.show()
        }
    }
}
