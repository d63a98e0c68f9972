/*
 * Hosts the app's four main screens as fragments in one container: it shows one and hides the
 * rest, and the bottom navigation bar drives the switch. On start, initData picks the server base
 * URL, resets Retrofit, starts background work, requests permissions and asks the view model for
 * the app version, Box2 config and device checks. initListener observes the view model's LiveData:
 * the Box2 config is stored and MQTT connected, device records whose project owner no longer
 * matches are deleted and listed in a dialog, and update info opens an update dialog.
 * boxDeviceList is filled by checkBoxPlacement and read by index in the project-name observer.
 * Each dialog is cached in a field and cleared in its dismiss callback, so a show call reuses an
 * open dialog.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.umeng.analytics.MobclickAgent
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.CheckPlacementAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.binding.MainBinding
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.event.DestroyEvent
import com.zenlavo.nbox.event.ProjectInfoEvent
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.ui.fragment.DeviceFragment
import com.zenlavo.nbox.ui.fragment.HomeFragment
import com.zenlavo.nbox.ui.fragment.PersonFragment
import com.zenlavo.nbox.ui.fragment.ProjectFragment
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.ui.view.RoundedCornersTransformation
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.ApkUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DebugLog
import com.zenlavo.nbox.util.PermissionUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.MainViewModel
import com.zenlavo.nbox.work.AppUpdateAsyncTask
import com.zenlavo.nbox.work.AutoUploadManager
import com.zenlavo.nbox.work.Box2Manager
import com.zenlavo.nbox.work.Box2StateManager
import com.zenlavo.nbox.work.BoxAsyncTask
import com.zenlavo.nbox.work.UploadManager
import org.greenrobot.eventbus.EventBus
import java.io.File

class MainActivity : BaseActivity<MainBinding, MainViewModel>() {

    /**
     * Holds the tab index: 0 home, 1 device, 2 project, 3 person. This matches the index into
     * mFragments, and only the navigation listener updates it.
     */
    var mCurPos: Int = 0//当前fragment位置

    //fragment列表
    var mFragments = ArrayList<Fragment>()
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private var exitTime = 0L
    var mBottomNavigationView: BottomNavigationView? = null
    private var mAppUpdateDialog: CommonDialog? = null
    var mNavigationController: NavController? = null
    var mCheckCount: Int = 0
    var mList = ArrayList<ShootBean>()
    var mBoxAsync :BoxAsyncTask? =null
    var mNoFoundDeviceList = ArrayList<String>()
    /**
     * Stays null until checkBoxPlacement loads the Box2 devices for the current user.
     */
    var boxDeviceList :ArrayList<DeviceConfigBean>? = null
    private var mCheckPlacementDialog: CommonDialog? = null
    private var mUseVideoDialog: CommonDialog? = null
    var mBoxDeviceSize = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    /**
     * 初始化ViewModel的id
     */
    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
       // If the user id matches singleUId, the default URL is used; any other user gets the
       // company URL.
       if (SharedPrefs(this,"userInfo").uId == SharedPrefs(this,"userInfo").singleUId){
           Constant.setUrl(Constant.getURL())
       }else{
           Constant.setUrl(Constant.getCompanyUrl())
       }
        // The reset comes after setUrl, so any base URL it reads is the one just chosen.
        RetrofitManager.instance.resetRetrofit()
        initNavigationFragment()
        MobclickAgent.onEvent(this, "1")
        mBoxAsync  = BoxAsyncTask()
        mBoxAsync?.execute()
        SharedPrefs("userInfo").netState = false
        PermissionUtil.toGetPermission(Constant.getPermissions(),this)
        updateAppVersion()
        checkBoxPlacement()
        // The Box2 config is requested unless the count is exactly 0. A count of 3 or a null
        // result still triggers the request.
        val boxDeviceSize = DeviceConfigDBManager.instance.getDeviceCount(SharedPrefs("userInfo").uId,Constant.getBox2DeviceType())
        if (boxDeviceSize == null || boxDeviceSize != 0){
            viewModel.requestBox2Config()
        }

        Box2StateManager.init()
        // showUseVideoDialog clears this flag when it builds the dialog, so the tip appears at
        // most once.
        val isUseVideoTip = SharedPrefs().isFirst
        if (isUseVideoTip) showUseVideoDialog()

        // Automatic upload starts only when the user's upload switch is on.
        val uploadSwitch = SharedPrefs(this, "userInfo").uploadSwitch
        if (uploadSwitch){
            //开启自动上传
            UploadManager.getInstance()?.startTask()
        }

    }

    fun updateAppVersion(){
        viewModel.requestAppVersion()
    }
    override fun initListener() {
        viewModel.box2ConfigLiveData.observe(this,Observer {
            if (it != null && it.code == Constant.getSuccessCode()){
                val brokerUrl = "tcp://" + it.data.brokerUrl + ":" + it.data.brokerPort
                val uId = SharedPrefs("userInfo").uId
                DeviceConfigDBManager.instance.updateBox2ClientConfig(brokerUrl,it.data.username,it.data.password,it.data.clientId,
                    uId)
                Box2Manager.connectMqtt()
            }
        })
        // Pairs each returned project with the local Box2 device at the same position, so it
        // relies on both lists having the same order. Only indexes present in both are checked:
        // with 3 local devices and 2 results, indexes 0 and 1 are compared.
        viewModel.searchProjectNameLiveData.observe(this,Observer {
            if (it != null && it.code == Constant.getSuccessCode()){
                val deviceNameList  = ArrayList<String>()

                if (boxDeviceList != null && boxDeviceList!!.size > 0){
                    for (index in it.data.indices){
                        if (boxDeviceList!!.size > index){
                            val projectUserId = it.data[index].user_id
                            // 项目所属用户与本地记录不一致时删除该设备
                            if (projectUserId != boxDeviceList!![index].userId){
                                // The device is deleted by serial number for the current user, and
                                // its name is kept so the dialog can list it.
                                DeviceConfigDBManager.instance.delDevice(boxDeviceList!![index].snCode,SharedPrefs("userInfo").uId)
                                deviceNameList.add(boxDeviceList!![index].deviceName)
                            }

                        }
                    }

                    if (deviceNameList.size>0) showCheckPlacement(deviceNameList)
                }




            }
        })
        viewModel.appUpdateLiveData.observe(this,Observer {
            if (it != null && it.code == Constant.getSuccessCode()){
                //升级状态  2.建议升级 3.强制升级
               when(it.data.status){
                   2->{
                       showAppUpdate(it.data.download_url,false,it.data.message)
                   }
                   3->{
                       showAppUpdate(it.data.download_url,true,it.data.message)
                   }
               }
            }
        })
        // Maps each menu item to a tab index. Passing false to selectFragment avoids setting
        // selectedItemId again, which would re-enter this listener. Returning true marks the item
        // as selected.
        binding.navView.setOnNavigationItemSelectedListener { item->


            when (item.itemId) {
                R.id.deviceFragment -> {
                    Log.d("MainActivity", "updateUploadState: ")
                    // The device tab refreshes the Box2 upload state before it is shown.
                    Box2Manager.updateUploadState()
                    mCurPos = 1
                   selectFragment(1,false)
                }
                R.id.homeFragment -> {
                    mCurPos = 0
                    selectFragment(0,false)
                    // The home tab posts ProjectInfoEvent after it is shown, so subscribers can
                    // refresh project info.
                    EventBus.getDefault().post(ProjectInfoEvent())
                }
                R.id.personFragment -> {
                    mCurPos = 3
                   selectFragment(3,false)
                }
                R.id.projectFragment -> {
                    mCurPos = 2
                   selectFragment(2,false)
                }
            }

            return@setOnNavigationItemSelectedListener true
        }

    }

    /**
     * 初始化fragment,将所有的fragment添加到该Activity
     */
    private fun initNavigationFragment() {
        // The order of the list fixes the tab indexes used by selectFragment and mCurPos.
        mFragments.add(HomeFragment())
        mFragments.add(DeviceFragment())
        mFragments.add(ProjectFragment())
        mFragments.add(PersonFragment())
        // All four fragments go into one container in a single transaction. selectFragment(0) then
        // hides all but home.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.frame_ly, mFragments[1])
            .add(R.id.frame_ly, mFragments[2])
            .add(R.id.frame_ly, mFragments[3])
            .add(R.id.frame_ly, mFragments[0])
            .commit()
        selectFragment(0,false)

    }


    /**
     * Returns the last tab chosen through the navigation bar. selectFragment by itself does not
     * change this value.
     */
    fun getFragmentPos():Int{
        return mCurPos

    }

    /**
     * 切换fragment
     */
    fun selectFragment(pos: Int,isSelect:Boolean) {
        Log.d("MainActivity", "updateUploadState: ")
        // Each fragment is hidden in its own transaction before the target is shown. pos must be 0
        // to 3, or the list lookup throws.
        for (i in mFragments.indices) {
            supportFragmentManager.beginTransaction().hide(mFragments[i]).commit()
        }
        supportFragmentManager.beginTransaction().show(mFragments[pos]).commit()

        // With isSelect true, the bottom bar is synced too. Setting selectedItemId fires the
        // navigation listener, which updates mCurPos and runs selectFragment again with false.
        if (isSelect){
            when(pos){
                0->binding.navView.selectedItemId = R.id.homeFragment
                1->{
                    Log.d("MainActivity", "updateUploadState: ")
                    binding.navView.selectedItemId = R.id.deviceFragment
                }
                2->binding.navView.selectedItemId = R.id.projectFragment
                3->binding.navView.selectedItemId = R.id.personFragment
            }
        }
    }

    override fun onBackPressed() {
        // A second back press within 2000 ms exits. Example: press at 10000 with exitTime 0 shows
        // the toast and stores 10000; press at 11500 (gap 1500) finishes; press at 12500 (gap
        // 2500) shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            AndroidUtils.showToast(this, getString(R.string.exit_app))
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any nonzero jump value opens the device tab. It is reset to 0, so the jump happens once.
        if (Constant.getJumpTab() != 0){
            selectFragment(1,true)
            Constant.setJumpTab(0)
        }
    }

    /**
     * The dialog is reused while it is still open, but its views are looked up and their listeners
     * rebound on every call. updateTask is local and captured by both click handlers, so Cancel
     * stops the download started from this call.
     */
    fun showAppUpdate(url:String?,isMust:Boolean,msg:String){
        var updateTask: AppUpdateAsyncTask? = null
        if (mAppUpdateDialog == null) {
            mAppUpdateDialog = CommonDialog(R.layout.dialog_update_app,
                this, Gravity.CENTER, object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        mAppUpdateDialog = (null)
                    }
                })
        }
        val desTx = mAppUpdateDialog?.findViewById<TextView>(R.id.dialog_app_update_des_tx)
        val cancel = mAppUpdateDialog?.findViewById<View>(R.id.dialog_app_update_cancel)
        cancel?.setOnClickListener {
            // In a forced update Cancel does nothing, and it is also hidden below.
            if (!isMust){
                mAppUpdateDialog?.dismiss()
                updateTask?.cancelDownload()
            }

        }
        val defaultViewLy = mAppUpdateDialog?.findViewById<View>(R.id.dialog_app_default_view)
        val startUpdate = mAppUpdateDialog?.findViewById<View>(R.id.dialog_app_update_start)
        val defaultLy = mAppUpdateDialog?.findViewById<View>(R.id.dialog_app_default_ly)
        val controlLy = mAppUpdateDialog?.findViewById<View>(R.id.dialog_app_control_ly)
        if (isMust){
            cancel?.visibility = View.GONE
            defaultViewLy?.visibility = View.GONE
            mAppUpdateDialog?.setMustUpdate()
        }

        desTx?.text = msg
        if (startUpdate != null) {
            startUpdate.setOnClickListener {
                // Start is disabled so only one download runs at a time. onFail enables it again
                // for a retry.
                startUpdate.isEnabled = false
                updateTask = AppUpdateAsyncTask(object : AppUpdateAsyncTask.DownloadListener {
                    override fun onSuccess(file: File?) {
                        // The APK is installed only when a file is returned, but the dialog closes
                        // either way.
                        file?.let {
                            ApkUtil.install(it,this@MainActivity)
                        }
                        mAppUpdateDialog?.dismiss()
                    }

                    // Shows the failure message in the description and restores the controls that
                    // onDownLoading hid. The forced case brings back defaultLy and controlLy.
                    override fun onFail(msg: String?) {
                        desTx?.text = msg
                        startUpdate.isEnabled = true
                        startUpdate.visibility = View.VISIBLE
                        if (isMust){
                            defaultLy?.visibility = View.VISIBLE
                            controlLy?.visibility = View.VISIBLE
                        } else {
                            defaultViewLy?.visibility = View.VISIBLE
                        }
                    }

                    // Each progress call hides the buttons and replaces the description with the
                    // percentage.
                    override fun onDownLoading(progress: Int?) {

                        defaultViewLy?.visibility = View.GONE
                        startUpdate.visibility = View.GONE
                        desTx?.text = "下载进度：$progress%"
                        DebugLog.l("appUpdate","下载进度：$progress")

                        if (isMust){
                            defaultLy?.visibility = View.GONE
                            controlLy?.visibility = View.GONE
                        }
                    }
                },url)
                updateTask?.execute("")
            }
        }
        mAppUpdateDialog?.show()
    }



    companion object{

        private const val TAG  = "MainActivity"
    }

    /**
     * Stops work started from this activity: the BoxAsyncTask from initData, auto upload and
     * vibration. It also posts DestroyEvent to subscribers.
     */
    override fun onDestroy() {
        super.onDestroy()

        mBoxAsync?.cancel(true)
        EventBus.getDefault().post(DestroyEvent())
        AutoUploadManager.getInstance()?.cancelTask()
        AndroidUtils.stopVibrate()

        Box2StateManager.onDestroyBoxState()
    }

    /**
     * Joins the serial numbers with a comma after each one, e.g. A1 and B2 give "A1,B2,". Nothing
     * is requested when the list is null or empty.
     */
    private fun checkBoxPlacement(){
         boxDeviceList = DeviceConfigDBManager.instance.getDeviceListByType(SharedPrefs("userInfo").uId,Constant.getBox2DeviceType())
        boxDeviceList?.let {
            if (it.size > 0){
                var snList = ""
                for (index in boxDeviceList!!.indices){
                    snList += "${boxDeviceList!![index].snCode},"
                }
                viewModel.checkDeviceOnline(snList)
            }
        }


    }

    /**
     * The list and the adapter are set only when the dialog is first built. While an earlier
     * dialog is still held, a new call just shows it with its existing list.
     */
    private fun showCheckPlacement(deviceList:List<String>){



        if (mCheckPlacementDialog == null){
            mCheckPlacementDialog = CommonDialog(R.layout.dialog_check_device_placement,
                this, Gravity.CENTER, object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        mCheckPlacementDialog = (null)
                    }
                })

            val know = mCheckPlacementDialog?.findViewById<View>(R.id.dialog_check_device_placement_know)
            know?.setOnClickListener {
                mCheckPlacementDialog?.dismiss()
            }

            val recyclerView = mCheckPlacementDialog?.findViewById<RecyclerView>(R.id.dialog_check_device_placement_recycler)
            val adapter = CheckPlacementAdapter(R.layout.adapter_check_placement,deviceList)
            recyclerView?.adapter = adapter
            recyclerView?.layoutManager = LinearLayoutManager(this)
            // Orientation 1 is vertical, so dividers are drawn between rows.
            recyclerView?.addItemDecoration(DividerItemDecoration(this,1))
        }

        mCheckPlacementDialog?.show()
    }

    private fun showUseVideoDialog(){


        if (mUseVideoDialog == null){
            // Cleared as soon as the dialog is built, so it will not appear on a later launch even
            // if the user skips it.
            SharedPrefs().isFirst = false
            mUseVideoDialog = CommonDialog(R.layout.dialog_use_video,this,Gravity.CENTER,object :CommonDialog.DismissListener{
                override fun onDismiss() {
                    mUseVideoDialog = null
                }
            })

            val useVideoView = mUseVideoDialog?.findViewById<ImageView>(R.id.dialog_use_video_view)
            val options = RoundedCornersTransformation(this,8f)
            options.setCorners(false,false,true,true)


            // skipMemoryCache(true) keeps the image out of Glide's memory cache.
            useVideoView?.let { imgView ->
                Glide.with(this)
                    .load(R.mipmap.use_img)
                    .skipMemoryCache(true)
                    .transform(options)
                    .into(imgView)



            }

            useVideoView?.setOnClickListener {
                // Tapping the image opens the local video screen and leaves this dialog open.
                openActivity(LocalVideoActivity::class.java)
            }

            val skip = mUseVideoDialog?.findViewById<View>(R.id.dialog_use_video_skip)
            skip?.setOnClickListener {
                mUseVideoDialog?.dismiss()
            }


        }



        mUseVideoDialog?.show()
    }
}
