/*
 * Collects a placement name and type, then asks CreatePlacementViewModel to create the placement.
 * The name may be prefilled from an intent extra. Tapping the type row shows a loading dialog and
 * requests the supported-type list; its observer opens a bottom dialog, and choosing an entry
 * writes that entry's name into typeText. The create button validates the input, disables itself
 * and sends the request. The creation observer hides the loading dialog, posts
 * CreatePlacementEvent and finishes on success, and makes the button clickable again in every
 * case.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.PlacementTypeAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.CreatePlacementBinding
import com.zenlavo.nbox.entity.TypeDeviceBean
import com.zenlavo.nbox.event.CreatePlacementEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.CreatePlacementViewModel
import org.greenrobot.eventbus.EventBus

class CreatePlacementActivity : BaseActivity<CreatePlacementBinding, CreatePlacementViewModel>(), View.OnClickListener {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_create_placement;
    }

    override fun initVariableId(): Int {
        return 1;
    }

    override fun initData() {
        super.initData()
        val intent = intent
        val deviceNum = intent.getStringExtra(Constant.rent_device_type)
        // Only an exact empty string skips the prefill; any other value of the extra is passed to
        // setText.
        if (deviceNum != "") {
            binding.nameInput.setText(deviceNum)
        }
    }


    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.createButton.setOnClickListener(this)
        binding.typeLayout.setOnClickListener(this)

        // hideLoadingDialog here pairs with the showLoadingDialog call in createPlacement. Posting
        // the event before finishing lets subscribers receive the new project_number.
        viewModel.mCreatePlacementLiveData.observe(this, {
            hideLoadingDialog()
            if (it != null) {
                if (it.code == Constant.net_code_success) {
                    EventBus.getDefault().post(CreatePlacementEvent(it.data.project_number))
                    finishAfterTransition();
                }
            }
            //请求结束后恢复按钮可点击
            binding.createButton.isClickable = true;
        })

        //获取设备支持型号列表
        viewModel.mGetSupportAppLiveData.observe(this, {
            if (it != null) {
                if (it.code == Constant.net_code_success) {
                    // The cast to ArrayList is needed because showPlacementTypeDialog inserts
                    // extra entries into this list.
                    showPlacementTypeDialog(it.data as ArrayList<TypeDeviceBean>)
                }
            }
            hideLoadingDialog()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.create_placement_back -> finishAfterTransition()
            //开始创建
            R.id.create_placement_create_bt -> {
                createPlacement()
            }
            //选择类型
            R.id.create_placement_type_ly -> {
                showLoadingDialog(0)
                viewModel.getSupportAppList()
            }
        }

    }

    //创建容器操作
    private fun createPlacement() {
        val placementName = binding.nameInput.text.toString()
        // Length is checked before emptiness. A 21-character name is rejected; a 20-character name
        // passes this check.
        if (placementName.length > 20) {
            AndroidUtils.showToast(this, getString(R.string.placement_name_length_over))
            return
        }
        if (placementName == "") {
            AndroidUtils.showToast(this, getString(R.string.placement_name_not_null))
            return
        }
        val placementType = binding.typeText.text.toString()
        if (placementType == "") {
            AndroidUtils.showToast(this, getString(R.string.please_choose_placement_type))
            return
        }
        //创建操作点击后禁用按钮
        binding.createButton.isClickable = false;
        showLoadingDialog(0)
        // The SHOOT_NUMBER extra from the launching intent is sent together with the validated
        // name and type text.
        viewModel.createPlacement(intent.getStringExtra(Constant.SHOOT_NUMBER).toString(), placementName,placementType)
    }

    //容器类型弹窗
    var mPlacementTypeDialog: CommonDialog? = null
    private fun showPlacementTypeDialog(data: ArrayList<TypeDeviceBean>) {
        // Any visible dialog is dismissed first. An existing instance is reused; the lambda given
        // to CommonDialog sets the field back to null.
        mPlacementTypeDialog?.dismiss()
        if (mPlacementTypeDialog == null) {
            mPlacementTypeDialog = CommonDialog(
                R.layout.dialog_placement_type, this,
                Gravity.BOTTOM
            ) { mPlacementTypeDialog = null }
        }
        // The list is framed by two local entries. For example, a server list [A, B] becomes
        // [nbox, A, B, other_device].
        data.add(0,TypeDeviceBean(getString(R.string.nbox),"",null))
        data.add(TypeDeviceBean(getString(R.string.other_device),"",null))
        val recycler = mPlacementTypeDialog?.findViewById<RecyclerView>(R.id.dialog_placement_type_recycler)
        val mAdapter = PlacementTypeAdapter(R.layout.adapter_placement_type, data)
        recycler?.adapter = mAdapter
        recycler?.layoutManager = LinearLayoutManager(this)

        //取消按钮点击事件
        mPlacementTypeDialog?.findViewById<View>(R.id.dialog_placement_type_cancel_bt)
            ?.setOnClickListener {
                mPlacementTypeDialog?.dismiss()
            }

        // position indexes the framed list, so position 0 picks the R.string.nbox entry.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            binding.typeText.text =
                data[position].name
            mPlacementTypeDialog?.dismiss()
        }
        mPlacementTypeDialog?.show()
    }


}
