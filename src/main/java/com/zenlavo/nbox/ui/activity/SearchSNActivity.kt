/*
 * Lets the user enter a device serial code, checks it with the server and, on success, opens the
 * device creation screen with that code. Separate view-model results drive the rest of the flow: a
 * box-relation success requests the client config, and the config result builds and stores a
 * device record, connects MQTT and closes every screen except the main one. A bottom dialog lets
 * the user pick a project and then a placement, and it stores the picked names and ids in fields
 * that the stored device record reads later. The start button's background and clickability always
 * follow whether the code field is empty.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ChoosePlacementAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.binding.SearchSnBinding
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.event.CreatePlacementEvent
import com.zenlavo.nbox.event.CreateProjectEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.SearchSNViewModel
import com.zenlavo.nbox.work.Box2Manager
import org.greenrobot.eventbus.Subscribe

class SearchSNActivity: BaseActivity<SearchSnBinding, SearchSNViewModel>(), View.OnClickListener {
    /**
     * The five client fields are filled only by the client-config observer and are read straight
     * back when the device record is built.
     */
    private var clientUsername: String = ""
    private var clientPassword: String = ""
    private var clientPort: Int = 0
    private var clientUrl: String = ""
    private var clientId: String = ""
    /**
     * Set from the text field each time configuration starts, so the observers send the code as it
     * was at the click, even if the user edits the field afterwards.
     */
    private var mSNCode: String = ""

    /*当前阵位ID*/
    private var mCurPlacementId = ""
    private var mCurShootNumber = ""

    /*当前阵位名称*/
    private var mCurPlacementName = ""
    private var mCurShootName = ""

    var mChoosePlacementDialog: CommonDialog? = null
    var mPlacementAdapter: ChoosePlacementAdapter<PlacementBean>? = null
    /**
     * This same list instance backs the placement adapter, so the placement-list observer must
     * clear and refill it rather than replace it.
     */
    var mPlacementList: ArrayList<PlacementBean> = ArrayList()
    var mPlacementRecycler: RecyclerView? = null
    var mPlacementLayout: View? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_sn
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backImg.setOnClickListener(this)
        binding.startConfigBt.setOnClickListener(this)
        binding.codeEt.addTextChangedListener(object:TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // An empty field gives the greyed background and a button that ignores taps; any other
            // text re-enables it.
            override fun afterTextChanged(p0: Editable?) {
                if (binding.codeEt.text.toString() == "") {
                    binding.startConfigBt.setBackgroundResource(R.drawable.sn_null_bg)
                    binding.startConfigBt.isClickable = false
                } else {
                    binding.startConfigBt.setBackgroundResource(R.drawable.create_project_create_bt_bg)
                    binding.startConfigBt.isClickable = true
                }
            }
        })

        // A successful serial check moves on to device creation with the stored code and the scan
        // origin flag. On failure, only the loading dialog is hidden.
        viewModel.mCheckSNCodeLiveData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.Keys.REQUEST_SUCCESS_CODE()) {
                val intent = Intent(this, CreateBox2DeviceActivity::class.java)
                intent.putExtra(Constant.Keys.SN_CODE(), mSNCode)
                intent.putExtra(Constant.Keys.FROM_FLAG(), Constant.Keys.REQUEST_BY_SCAN())
                startActivity(intent)
            }
        }

        viewModel.mGetClientConfigLiveData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.Keys.REQUEST_SUCCESS_CODE()) {
                clientUsername = it.data.username
                clientPassword = it.data.password
                clientPort = it.data.brokerPort
                clientUrl = it.data.brokerUrl
                clientId = it.data.clientId
                val url = "tcp://" + clientUrl + ":" + clientPort                //链接地址
                val uid = SharedPrefs("userInfo").uId

                // The record id joins the user id and serial code, e.g. uid 7 and code "AB12" give
                // "7AB12". The shoot and placement fields come from the last dialog selection and
                // stay empty if nothing was picked.
                val config = DeviceConfigBean(uid.toString() + mSNCode, uid,mSNCode,
                    url,
                    "", "", false, "", false,
                    1, "Admin", "Admin",
                    clientUsername, clientPassword, clientId, 0,
                    0, 0, 0, 0, mCurShootName, mCurShootNumber, mCurPlacementName, mCurPlacementId,
                    "Nbox2", "", "", 0L, 0L, false, false, false)
                //在这里创建新Box
                DeviceConfigDBManager.instance().addDevice(config)
                // Right after the new record is stored, the saved client config for this user is
                // updated with the same address and credentials.
                DeviceConfigDBManager.instance().updateBox2ClientConfig(url, it.data.username, it.data.password, it.data.clientId, uid)

                // Connecting only after both database writes lets the MQTT connection start from
                // the config just saved.
                Box2Manager.connectMqtt()
                Constant.Keys.currentBox2 = 1
                ActivityStack.finishAllExceptMain()
            }
        }

        // The loading dialog is hidden and then shown again, so the spinner stays up across the
        // follow-up client-config request.
        viewModel.mRelationNewBoxLivaData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.Keys.REQUEST_SUCCESS_CODE()) {
                showLoadingDialog(0)
                viewModel.getClientConfig()
            }
        }

        // Fills the shared list that the open dialog's placement adapter reads, then slides in the
        // placement panel. This observer leaves the loading dialog as it is.
        viewModel.mGetPlacementListLiveData.observe(this) {
            if (it != null && it.code == Constant.Keys.REQUEST_SUCCESS_CODE() && it.code == Constant.Keys.REQUEST_SUCCESS_CODE()) {
                val startAnim = AnimationUtils.loadAnimation(this, R.anim.search_view_open)
                mPlacementList?.clear()
                mPlacementList.addAll(it.data.list)
                mPlacementAdapter?.notifyDataSetChanged()
                mPlacementLayout?.startAnimation(startAnim)
                mPlacementRecycler?.startAnimation(startAnim)
                mPlacementLayout?.visibility = View.VISIBLE
                mPlacementRecycler?.visibility = View.VISIBLE
            }
        }

        viewModel.mGetProjectListLiveData.observe(this) {
            hideLoadingDialog()
            // Opens the picker only when the response has an owner project list, and marks the
            // current placement.
            if (it != null && it.code == Constant.Keys.REQUEST_SUCCESS_CODE() && it.data.owner != null) {
                showChoosePlacementDialog(it.data.owner!!, mCurPlacementId)
            }
        }

        // Calling setOnClickListener makes a view clickable, so the empty-field state is applied
        // again after the listener is attached.
        if (binding.codeEt.text.toString() == "") {
            binding.startConfigBt.setBackgroundResource(R.drawable.sn_null_bg)
            binding.startConfigBt.isClickable = false
        } else {
            binding.startConfigBt.setBackgroundResource(R.drawable.create_project_create_bt_bg)
            binding.startConfigBt.isClickable = true
        }
    }

    override fun initData() {
        super.initData()

        // A serial code passed by the caller fills the field in advance, and the button state is
        // then worked out from whatever text is present.
        val snCode = intent.getStringExtra(Constant.Keys.SN_CODE())
        if (snCode != null) {
            binding.codeEt.setText(snCode)
        }

        binding.startConfigBt.isClickable = false
        if (binding.codeEt.text.toString() == "") {
            binding.startConfigBt.setBackgroundResource(R.drawable.sn_null_bg)
            binding.startConfigBt.isClickable = false
        } else {
            binding.startConfigBt.setBackgroundResource(R.drawable.create_project_create_bt_bg)
            binding.startConfigBt.isClickable = true
        }
    }

    override fun onClick(v: View?) {
        // Chooses the action by the clicked view's id; other ids are ignored.
        when (v?.id) {
            R.id.search_sn_back -> {
                finishAfterTransition()
            }

            R.id.search_sn_start_config -> {
                startConfig()
            }
        }
    }

    private fun startConfig() {
        // Stores the code before the request so the later observers use the same value.
        mSNCode = binding.codeEt.text.toString()
        showLoadingDialog(0)
        viewModel.checkSNCode(mSNCode)
    }

    private fun showChoosePlacementDialog(
        projectList: List<ShootBean>,
        curPlacement: String,
    ) {
        // Called on the class, not an instance, so the selected id is shared by both adapters
        // built below.
        ChoosePlacementAdapter.setPlacementId(curPlacement)

        // These locals are captured by the click lambdas: tapping a project sets them, and tapping
        // a placement copies them into the fields.
        var shootNumber = ""
        var shootName = ""

        mChoosePlacementDialog = CommonDialog(
            R.layout.dialog_choose_placement,
            this,
            Gravity.BOTTOM,
            object :
                CommonDialog.DismissListener {
                // Clearing the field lets later code use the null check to see that no picker is
                // open.
                override fun onDismiss() {
                    mChoosePlacementDialog = null
                }

            }
        )

        // Throws if the dialog layout has no project list view, so a layout without it fails here
        // at once.
        val rec = mChoosePlacementDialog?.findViewById<RecyclerView>(R.id.dialog_choose_placement_project_recycler)
            ?: throw NullPointerException()
        mChoosePlacementDialog?.findViewById<View>(R.id.dialog_choose_placement_project_layout)

        val adapter = ChoosePlacementAdapter(R.layout.adapter_choose_placement_project, projectList)
        rec.adapter = adapter
        rec.layoutManager = LinearLayoutManager(this)
        // An orientation of 1 equals DividerItemDecoration.VERTICAL, so dividers are drawn between
        // rows.
        rec.addItemDecoration(
            DividerItemDecoration(
                this,
                1
            )
        )

        mPlacementRecycler = mChoosePlacementDialog?.findViewById<RecyclerView>(R.id.dialog_choose_placement_placement_recycler)
            ?: throw NullPointerException()
        mPlacementLayout = mChoosePlacementDialog?.findViewById<View>(R.id.dialog_choose_placement_placement_layout)
        mPlacementAdapter = ChoosePlacementAdapter(R.layout.adapter_choose_placement_placement, mPlacementList)
        mPlacementRecycler?.adapter = mPlacementAdapter

        // Hiding the placement panel plays the close animation, then sets the views to GONE, and
        // leaves the project list visible.
        mChoosePlacementDialog?.findViewById<View>(R.id.dialog_hide_placement)?.setOnClickListener {
            val startAnim = AnimationUtils.loadAnimation(this, R.anim.search_view_close)
            mPlacementLayout?.startAnimation(startAnim)
            mPlacementRecycler?.startAnimation(startAnim)
            mPlacementRecycler?.visibility = View.GONE
            mPlacementLayout?.visibility = View.GONE
        }

        mChoosePlacementDialog?.findViewById<View>(R.id.dialog_create_placement)?.setOnClickListener {
            val intent1 = Intent(
                this,
                CreatePlacementActivity::class.java
            )
            // Passes the project number most recently tapped in this dialog, or an empty string if
            // no project was tapped yet.
            intent1.putExtra(Constant.Keys.PROJECT_ID(), shootNumber)
            startActivity(intent1)
        }

        // Unlike creating a placement, creating a project also dismisses the picker.
        mChoosePlacementDialog?.findViewById<View>(R.id.dialog_create_project)?.setOnClickListener {
            val intent1 = Intent(
                this,
                CreateProjectActivity::class.java
            )
            startActivity(intent1)
            mChoosePlacementDialog?.dismiss()
        }

        mPlacementRecycler?.layoutManager = LinearLayoutManager(this)
        // The position indexes the list given to this dialog. The placement request loads into the
        // shared list through its observer.
        adapter.setOnItemClickListener { _, _, position ->
            shootNumber = projectList[position].shoot_number
            shootName = projectList[position].shoot_name
            viewModel.getPlacementList(shootNumber,1)
        }

        // Choosing a placement moves the highlight, saves the project and placement picked,
        // redraws the rows and closes the dialog.
        mPlacementAdapter?.setOnItemClickListener { _, _, position ->
            //选择对应的阵位
            ChoosePlacementAdapter.setPlacementId(mPlacementList[position].id.toString())
            mCurShootName = shootName
            mCurShootNumber = shootNumber
            mCurPlacementId = mPlacementList[position].id.toString()
            mCurPlacementName = mPlacementList[position].name

            mPlacementAdapter?.notifyDataSetChanged()
            mChoosePlacementDialog?.dismiss()
        }
        mChoosePlacementDialog?.show()
    }

    /*
    *  刷新选择项目列表
    * */
    @Subscribe
    fun refreshProjectList(event: CreateProjectEvent) {
        // Asking for the project list again sends a fresh owner list to its observer, which builds
        // and shows a new picker.
        viewModel.getProjectList()
    }

    /*
    *  刷新当前阵位项目列表
    * */
    @Subscribe
    fun refreshPlacementList(event: CreatePlacementEvent) {
        // Reloads the placements for the event's project into the shared list behind the open
        // picker.
        viewModel.getPlacementList(event.projectId, 1)
    }
}
