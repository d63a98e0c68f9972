/*
 * Creates a placement from one name field. Text changes switch the create button's background and
 * clickability. A tap on that button checks the name, shows a loading dialog and passes the
 * launching intent's shoot number and the name to the view model. Each result hides the dialog and
 * closes the screen only on the success code.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.Box2CreatePlacementBinding
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.CreatePlacementViewModel

class Box2CreatePlacementActivity : BaseActivity<Box2CreatePlacementBinding, CreatePlacementViewModel>(),
    View.OnClickListener {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_box2_create_placement
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backImage.setOnClickListener(this)
        binding.createButton.setOnClickListener(this)

        // Any emission, whether null or a failure code, dismisses the dialog shown in
        // createPlacement, but the screen stays open.
        viewModel.mCreatePlacementLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it != null && it.code == Constant.CODE_SUCCESS) {
                finishAfterTransition()
            }
        })

        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace counts as text, so a name of only spaces enables the button.
                if (binding.nameEdit.text.toString() != "") {
                    binding.createButton.setBackgroundResource(R.drawable.create_project_create_bt_bg)
                    binding.createButton.isClickable = true
                } else {
                    binding.createButton.setBackgroundResource(R.drawable.bt_unselect)
                    binding.createButton.isClickable = false
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        binding.createButton.isClickable = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.box2_create_placement_back -> finishAfterTransition()
            R.id.box2_create_placement_create_bt -> createPlacement()
        }
    }

    private fun createPlacement() {
        val placementName = binding.nameEdit.text.toString()

        // The name is checked for emptiness again here, so an empty name never reaches the view
        // model.
        if (placementName == "") {
            return
        }

        // Length counts UTF-16 chars, so 20 passes, while 21 shows the toast and returns before
        // any dialog or request.
        if (placementName.length > 20) {
            AndroidUtils.showToast(
                this,
                getString(R.string.placement_name_length_over)
            )
            return
        }

        showLoadingDialog(0)
        // Without the shoot-number extra, Kotlin's nullable toString() sends the text "null".
        viewModel.createPlacement(
            intent.getStringExtra(Constant.SHOOT_NUMBER).toString(),
            placementName, "其他设备"
        )
    }

}
