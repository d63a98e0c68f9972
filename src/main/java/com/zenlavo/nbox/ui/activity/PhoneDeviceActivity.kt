/*
 * Shows a screen for adding a supported phone app as a device, and optionally binding it to a
 * project and a placement, before saving it to the local device database. initData fills
 * mDeviceConfig from the launching intent, and the add-device click completes it with the name,
 * switch state and user id, then saves it. The project and placement dialog is opened only from
 * the project-list LiveData observer. Tapping a project there requests placements, whose observer
 * fills the shared mPlacementList and reveals the panel. A placement pick, or a
 * PlacementInfoEvent, writes the project and placement fields into the same config.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ChoosePlacementAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.binding.PhoneDeviceBinding
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.SupportAppBean
import com.zenlavo.nbox.event.CreatePlacementEvent
import com.zenlavo.nbox.event.CreateProjectEvent
import com.zenlavo.nbox.event.PlacementInfoEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.PhoneDeviceViewModel
import org.greenrobot.eventbus.Subscribe

class PhoneDeviceActivity : BaseActivity<PhoneDeviceBinding, PhoneDeviceViewModel>(),
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * The single config object that initData, the dialog, the EventBus handlers and the add click
     * all mutate in turn; only the add-device click persists it.
     */
    private var mDeviceConfig: DeviceConfigBean =
        DeviceConfigBean(
            "",
            0,
            "",
            "",
            "",
            "",
            true,
            Constant.getSignalLevel(),
            true,
            0,
            "",
            "",
            "",
            "",
            "",
            0,
            0,
            0,
            0,
            0,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            0L,
            0L,
            false,
            false,
            false
        )
    /**
     * The same list instance is handed to mPlacementAdapter, so it is refilled in place and never
     * reassigned.
     */
    var mPlacementList = ArrayList<PlacementBean>()
    private var mBindProjectName: String = ""
    private var mBindProjectNumber: String = ""
    private var mBindPlacementName: String = ""
    /**
     * mBindPlacementNumber is passed as the current placement each time the dialog is rebuilt, so
     * the last pick made in the dialog stays marked.
     */
    private var mBindPlacementNumber: String = ""
    /**
     * Holds a value only while a dialog exists; the dismiss listener resets it to null.
     */
    var mChoosePlacementDialog: CommonDialog? = null
    var mPlacementAdapter: ChoosePlacementAdapter<PlacementBean>? = null
    var mPlacementRecycler: RecyclerView? = null
    var mPlacementLayout: View? = null


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_phone_device
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        intent?.let {
            val app = it.getParcelableExtra<SupportAppBean>(Constant.SUPPORT_APP)
            binding.deviceNameEdit.setText(app?.name)
            binding.appNameText.text = app?.name
            Glide.with(this).load(app?.image).into(binding.appImage)
            // A null app makes this comparison false, so the description view stays visible, with
            // null text.
            if (app?.description == "") {
                binding.appDesText.visibility = View.GONE
            } else {
                binding.appDesText.visibility = View.VISIBLE
                binding.appDesText.text = app?.description
            }
            // toString() on a missing extra or a null app yields the string "null" rather than
            // null, so these fields are never null.
            mDeviceConfig.deviceType = it.getStringExtra(Constant.PHONE_APP_NAME).toString()
            mDeviceConfig.snCode = app?.package_name.toString()
            mDeviceConfig.netName = app?.description.toString()
            mDeviceConfig.netPwd = app?.image.toString()
            mDeviceConfig.wifiIp = app?.name.toString()
            mDeviceConfig.img = app?.image.toString()
            mDeviceConfig.deviceAddress = app?.android_path.toString()


        }

    }

    override fun initListener() {
        binding.appTypeText.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.addDeviceText.setOnClickListener(this)
        binding.uploadPlacementText.setOnClickListener(this)

        viewModel.mGetProjectListLiveData.observe(this, {
            it?.apply {
                if (it.code == Constant.HTTP_SUCCESS) {
                    showChoosePlacementDialog(it.data.owner!!, mBindPlacementNumber)
                }
            }
            // Runs for every emission, including a null value or a failed code, so the loading
            // dialog is hidden either way.
            hideLoadingDialog()
        })
        viewModel.mGetPlacementListLiveData.observe(this, {
            it?.apply {
                if (it.code == Constant.HTTP_SUCCESS) {
                    val scaleIn = AnimationUtils.loadAnimation(this@PhoneDeviceActivity, R.anim.search_view_open)
                    // Clearing and refilling the shared list, rather than replacing it, keeps the
                    // adapter bound to the data it renders.
                    mPlacementList.clear()
                    mPlacementList.addAll(it.data.list)
                    mPlacementAdapter?.notifyDataSetChanged()
                    mPlacementLayout?.startAnimation(scaleIn)
                    mPlacementRecycler?.startAnimation(scaleIn)
                    mPlacementLayout?.visibility = View.VISIBLE
                    mPlacementRecycler?.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.phone_device_back -> finishAfterTransition()
            R.id.phone_device_add_device -> {
                // An empty name stops the save here, and nothing is written to the database.
                if (binding.deviceNameEdit.text.toString() == "") {
                    AndroidUtils.showToast(this, "设备名称不能为空")
                    return
                }
                mDeviceConfig.otherDevice = binding.mobileNetSwitch.isChecked
                mDeviceConfig.deviceName = binding.deviceNameEdit.text.toString()

                mDeviceConfig.userId = SharedPrefs("userInfo").getUId()
                // The id joins the package-derived snCode and the user id, e.g. "com.example.app"
                // and "42" give "com.example.app42".
                mDeviceConfig.id = mDeviceConfig.snCode + mDeviceConfig.userId

                DeviceConfigDBManager.getInstance().addDevice(mDeviceConfig)
                // The index is stored before startActivity, so it is already set when MainActivity
                // is launched.
                Constant.setSelectMainFragmentIndex(1)
                startActivity(Intent(this, MainActivity::class.java))
            }
            R.id.phone_device_upload_placement_tx -> {
                val intent =
                    Intent(this, CreateBox2DeviceActivity::class.java)
                intent.putExtra(Constant.ISNEWADDDEVICE, false)
                intent.putExtra(Constant.ADDDEVICE_TYPE, Constant.PHONE_APP_NAME)
                // The config's id is only built in the add-device branch, so this sends whatever
                // id the config holds at the time of the click.
                intent.putExtra(Constant.ADDDEVICE_ID, mDeviceConfig.id)
                startActivity(intent)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    //弹窗 选择项目 放置点
    private fun showChoosePlacementDialog(projectList: List<ShootBean>, curPlacement: String) {
        // The adapter's shared placement id is set before either adapter is created, so the first
        // bind already sees the current selection.
        ChoosePlacementAdapter.setPlacementId(curPlacement)
        // These locals are captured by the click listeners below. They stay empty until a project
        // is tapped, so creating a placement first sends an empty project number.
        var projectNumber = ""
        var projectName = ""

        mChoosePlacementDialog =
            CommonDialog(
                R.layout.dialog_choose_placement,
                this,
                Gravity.BOTTOM,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        mChoosePlacementDialog = null
                    }

                })
        val projectRecycler =
            mChoosePlacementDialog?.findViewById<RecyclerView>(R.id.dialog_choose_placement_project_recycler)!!
        val projectLayout =
            mChoosePlacementDialog?.findViewById<View>(R.id.dialog_choose_placement_project_layout)
        val projectAdapter =
            ChoosePlacementAdapter<ShootBean>(R.layout.adapter_choose_placement_project, projectList)
        projectRecycler?.apply {
            adapter = projectAdapter
            layoutManager = LinearLayoutManager(this@PhoneDeviceActivity)
            addItemDecoration(DividerItemDecoration(this@PhoneDeviceActivity, RecyclerView.VERTICAL))
        }
        // Kept in fields so that the placement LiveData observer, outside this method, can animate
        // and reveal the panel.
        mPlacementRecycler =
            mChoosePlacementDialog?.findViewById<RecyclerView>(R.id.dialog_choose_placement_placement_recycler)!!
        mPlacementLayout =
            mChoosePlacementDialog?.findViewById(R.id.dialog_choose_placement_placement_layout)

        mPlacementAdapter =
            ChoosePlacementAdapter(
                R.layout.adapter_choose_placement_placement,
                mPlacementList
            )
        mPlacementRecycler?.adapter = mPlacementAdapter
        mChoosePlacementDialog?.findViewById<View>(R.id.dialog_hide_placement)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Plays the close animation, then hides both views; the next placement result
                    // makes them visible again.
                    val scaleIn =
                        AnimationUtils.loadAnimation(this@PhoneDeviceActivity, R.anim.search_view_close)
                    mPlacementLayout?.startAnimation(scaleIn)
                    mPlacementRecycler?.startAnimation(scaleIn)
                    mPlacementRecycler?.visibility = View.GONE
                    mPlacementLayout?.visibility = View.GONE

                }

            })
        //放置点创建
        mChoosePlacementDialog?.findViewById<View>(R.id.dialog_create_placement)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent =
                        Intent(this@PhoneDeviceActivity, CreatePlacementActivity::class.java)
                    intent.putExtra(Constant.TOKEN, mDeviceConfig.wifiIp)
                    intent.putExtra(Constant.SHOOT_NUMBER, projectNumber)
                    startActivity(intent)
                }
            })
        mChoosePlacementDialog?.findViewById<View>(R.id.dialog_create_project)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@PhoneDeviceActivity, CreateProjectActivity::class.java)
                startActivity(intent)
            }

        })




        // Only the project list gets a divider; the placement list uses a plain linear layout.
        mPlacementRecycler?.layoutManager = LinearLayoutManager(this)
        projectAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The project pick is recorded here and committed to the config only when a
                // placement is chosen. The request with page 1 feeds the mGetPlacementListLiveData
                // observer.
                projectNumber = projectList[position].shoot_number
                projectName = projectList[position].shoot_name
                viewModel.getPlacementList(projectNumber, 1)

            }

        })
        mPlacementAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Marking the chosen id and then notifying the adapter redraws the list with the
                // new selection just before the dialog closes.
                ChoosePlacementAdapter.setPlacementId(mPlacementList[position].id.toString())
                binding.uploadPlacementText.text = mPlacementList[position].name
                binding.uploadPlacementText.setTextColor(Color.parseColor("#ffffff"))
                mBindProjectName = projectName
                mBindProjectNumber = projectNumber
                mBindPlacementNumber = mPlacementList[position].id.toString()
                mBindPlacementName = mPlacementList[position].name
                // Copies the bound project and placement into the config, so the next add-device
                // click saves them with the device.
                mDeviceConfig.projectName = mBindProjectName
                mDeviceConfig.projectId = mBindProjectNumber
                mDeviceConfig.placementName = mBindPlacementName
                mDeviceConfig.placementId = mBindPlacementNumber
                mPlacementAdapter?.notifyDataSetChanged()
                mChoosePlacementDialog?.dismiss()
            }
        })

        // Shows the dialog only if it is not already visible.
        if (mChoosePlacementDialog?.isShowing == false) {
            mChoosePlacementDialog?.show()
        }
    }
    @Subscribe
    fun refreshProjectList(event: CreateProjectEvent) {
        // The refreshed project list reaches the observer, which calls showChoosePlacementDialog
        // and so builds a new dialog.
        viewModel.getProjectList()
    }
    @Subscribe
    fun refreshPlacementList(event: CreatePlacementEvent) {
        // Reloads placements for the project named in the event, which refills and reopens the
        // placement panel through the observer.
        viewModel.getPlacementList(event.projectId, 1)

    }
    @Subscribe
    fun updatePlacement(event: PlacementInfoEvent) {
        Log.d("phone", "updatePlacement: $event")
        // This event, like a placement pick inside the dialog, fills the config's project and
        // placement fields.
        mDeviceConfig.projectName=event.shootName
        mDeviceConfig.projectId=event.shootId
        mDeviceConfig.placementName=event.placementName
        mDeviceConfig.placementId=event.placementId
        // Only the config and the label change here. The mBind fields keep their earlier values,
        // so a reopened dialog still marks the previous in-dialog pick.
        binding.uploadPlacementText.setTextColor(Color.parseColor("#ffffff"))
        binding.uploadPlacementText.text=mDeviceConfig.placementName
    }
}
