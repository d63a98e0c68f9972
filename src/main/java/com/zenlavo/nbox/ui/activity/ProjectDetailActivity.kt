/*
 * Shows one project, a ShootBean taken from the launching intent, with an overlapped strip of
 * member avatars and a single tab holding a PlacementListFragment, and starts the per-placement
 * actions: upload, look-back, settings, share links and live push addresses. initData reads the
 * extras and builds the tab, and onResume asks the view model for members, placements and configs.
 * The observers registered in initListener turn each successful response into a header rebuild, a
 * fragment refresh, a dialog or a new activity. Uploads pass through a permission check, a bottom
 * dialog, the image picker, a confirmation dialog and a network check, and end in
 * saveFileInfoToDB, which queues rows in FileDBManager. uploadState, an EventBus subscriber that
 * initTabs also calls directly, mirrors that queue in the upload icon. curShoot, curPlacement and
 * memberList are the state the callbacks share.
 */
package com.zenlavo.nbox.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.donkingliang.imageselector.utils.ImageSelector
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.database.FileDBManager
import com.zenlavo.nbox.binding.ProjectDetailBinding
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.entity.FtpDetailBean
import com.zenlavo.nbox.entity.MemberBean
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.PushUrlBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.TabBean
import com.zenlavo.nbox.event.DeleteProjectEvent
import com.zenlavo.nbox.event.UploadEvent
import com.zenlavo.nbox.listener.SaveImageCallback
import com.zenlavo.nbox.ui.fragment.project.detail.PlacementListFragment
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.AppPackageChecker
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DateFormatUtils
import com.zenlavo.nbox.util.DialogUtil
import com.zenlavo.nbox.util.FileTypeChecker
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.DebugLog
import com.zenlavo.nbox.util.NetWorkUtil
import com.zenlavo.nbox.util.PermissionUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ProjectDetailViewModel
import com.zenlavo.nbox.work.UploadManager
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProjectDetailActivity : BaseActivity<ProjectDetailBinding, ProjectDetailViewModel>(),
    View.OnClickListener, OnTabSelectListener {

    /**
     * Read once in readIntentExtras. While it is null, onResume loads nothing, and every
     * `curShoot?.shoot_number.toString()` below yields the text "null" rather than failing.
     */
    private var curShoot: ShootBean? = null
    /**
     * Holds the placement from the latest uploadFile call. The FTP request and saveFileInfoToDB
     * read it later, after the permission, picker and dialog steps, so the files picked are filed
     * under whichever placement was chosen last.
     */
    private var curPlacement: PlacementBean? = null
    /**
     * Set from Constant.EXTRA_IS_MY_FILE. It is passed inverted to LookBackActivity as
     * EXTRA_NOT_MY_FILE.
     */
    private var isMyFile = false

    /**
     * Replaced in place, by clear then addAll, on each successful member response.
     * refreshHeaderLayout draws avatars for its first three entries, and toInviteMember and
     * toMemberList scan it for the current user's own entry.
     */
    private var memberList = arrayListOf<MemberBean>()
    /**
     * tabList and fragments each get exactly one entry in initTabs. The placement observer casts
     * fragments[0] to PlacementListFragment, so index 0 must stay that fragment.
     */
    private val tabList = arrayListOf<CustomTabEntity>()
    private var fragments = arrayListOf<Fragment>()

    /**
     * Built lazily on its first show and reused afterwards. Its click handlers read curPlacement
     * when they run, so reopening the dialog for a different placement still targets the right
     * one.
     */
    var mPlacementUploadDialog: CommonDialog? = null
    /**
     * ftpInfoDialog and resCheckDialog are rebuilt on every show. liveTypeDialog and
     * otherDeviceLiveDialog are also rebuilt, and their dismiss listeners set them back to null.
     */
    private var ftpInfoDialog: CommonDialog? = null
    private var liveTypeDialog: CommonDialog? = null
    private var otherDeviceLiveDialog: CommonDialog? = null
    private var resCheckDialog: CommonDialog? = null
    /**
     * Only read in the link observer: true passes type 2 to copyLink, which copies the link and
     * shows a toast, and false passes type 1, which also opens a share intent.
     */
    private var isCopyLink = false
    /**
     * Loaded from Constant.EXTRA_FLAG in initTabs. When true, createPlacement refuses with a toast
     * whatever the stored identity is.
     */
    var isChecker = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_project_detail
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * readIntentExtras must run first, so that curShoot and the project name are set before the
     * tabs are built and before onResume reads curShoot.
     */
    override fun initData() {
        super.initData()
        readIntentExtras()
        initTabs()
        getLocalData()
    }

    /**
     * Calls uploadState directly so the upload icon shows the current queue state before any
     * UploadEvent arrives. It then registers the one tab and adds the single placement fragment to
     * the frame.
     */
    private fun initTabs() {
        uploadState(UploadEvent())
        tabList.add(TabBean("机位列表"))
        binding.tabView.setTabData(tabList)
        fragments.add(PlacementListFragment())
        isChecker = intent.getBooleanExtra(Constant.EXTRA_FLAG, false)
        binding.tabView.setOnTabSelectListener(this)
        supportFragmentManager.beginTransaction()
            .add(R.id.project_detail_frame_ly, fragments[0])
            .commit()
        switchFrame(0)
    }

    private fun getLocalData() {

    }

    /**
     * Reloads on every return to the foreground, so changes made in the settings, member or
     * placement screens show up here. Only the member observer hides the loading dialog opened
     * here, and the config observer ignores its response.
     */
    override fun onResume() {
        super.onResume()
        if (curShoot != null) {
            showLoadingDialog(0)
            viewModel.getMemberList(curShoot?.shoot_number.toString(), 1)
            viewModel.getPlacementList(curShoot?.shoot_number.toString(), 1)
            viewModel.getPlacementList(curShoot?.shoot_number.toString(), 1)
            viewModel.getConfigList(curShoot?.shoot_number.toString())
        }
    }

    /**
     * Has three outcomes. An empty or null file list shows the finished icon with no animation and
     * hides uploadMid. A disabled upload switch shows the uploading icon without spinning. With
     * the switch on, the finished icon appears only when both the uploading list and the waiting
     * list are non-null and empty; otherwise the icon spins. Example: three stored rows, switch
     * on, an empty uploading list and two waiting files gives the spinning icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadState(uploadEvent: UploadEvent) {
        if (FileDBManager.getInstance().getFileList().isNullOrEmpty()) {
            binding.uploadState.setImageResource(R.mipmap.upload_uploaded_img)
            binding.uploadState.clearAnimation()
            binding.uploadMid.visibility = View.GONE
            return
        }

        if (!SharedPrefs("userInfo").getUploadSwitch()) {
            binding.uploadState.setImageResource(R.mipmap.upload_uploading_img)
            binding.uploadState.animation = null
            binding.uploadMid.visibility = View.VISIBLE
        } else {
            // All tasks are finished once both file lists are empty.
            val uploadingFiles = FileDBManager.getInstance().getUploadingFileList()

            // A null list from either query counts as not finished, so the icon keeps spinning in
            // that case.
            val isFinished = (uploadingFiles != null && uploadingFiles.isEmpty()) &&
                    FileDBManager.getInstance().getNoUploadFileList().let { waitingFiles ->
                        waitingFiles != null && waitingFiles.isEmpty()
                    }

            if (isFinished) {
                binding.uploadMid.visibility = View.GONE
                binding.uploadState.clearAnimation()
                binding.uploadState.setImageResource(R.mipmap.upload_uploaded_img)
            } else {
                binding.uploadState.setImageResource(R.mipmap.upload_uploading_img)

                // Starts the animation only when none is attached, so repeated UploadEvents do not
                // restart the rotation.
                if (binding.uploadState.animation == null) {
                    val animation =
                        AnimationUtils.loadAnimation(this, R.anim.loading_view_out)
                    animation?.interpolator = LinearInterpolator()
                    binding.uploadState.startAnimation(animation)
                }
                binding.uploadMid.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Closes this screen whenever any DeleteProjectEvent is posted. Without a thread mode it uses
     * EventBus's default, which delivers on the posting thread.
     */
    @Subscribe
    fun deleteProject(event: DeleteProjectEvent) {
        finishAfterTransition()
    }

    /**
     * Called from outside this class, for example from the placement list. The response arrives
     * through mCreateShareLinkLiveData, which opens SharePlacementActivity and hides the loading
     * dialog shown here.
     */
    fun createSharePlacement(placementId: Int) {
        showLoadingDialog(0)
        viewModel.createShareLink(
            curShoot?.shoot_name.toString(),
            placementId,
            curShoot?.shoot_number.toString(),
            0
        )
    }

    /**
     * curShoot can be null if the extra is missing, and then the project name is set to null.
     */
    private fun readIntentExtras() {
        curShoot = intent.getParcelableExtra(Constant.EXTRA_SHOOT)
        isMyFile = intent.getBooleanExtra(Constant.EXTRA_IS_MY_FILE, false)
        binding.projectName.text = curShoot?.shoot_name
    }

    /**
     * Every observer acts only when the response code equals Constant.RESPONSE_SUCCESS_CODE, and
     * the `data!!` reads throw if a successful response carries no data. Most observers hide the
     * loading dialog whether the call succeeded or not.
     */
    override fun initListener() {
        val onClickListener = this
        binding.createShare.setOnClickListener(onClickListener)
        binding.uploadState.setOnClickListener(onClickListener)
        binding.back.setOnClickListener(onClickListener)
        binding.more.setOnClickListener(onClickListener)
        binding.create.setOnClickListener(onClickListener)

        // Answers getPushUrl, letting the user choose which push address to show.
        viewModel.mGetPushUrlLiveData.observe(this, Observer { result ->
            hideLoadingDialog()
            if (result?.code == Constant.RESPONSE_SUCCESS_CODE) {
                showLiveTypeDialog(result.data!!)
            }
        })

        // Forwards both the share settings and the server message to ShareSettingActivity.
        viewModel.mGetShareSettingLiveData.observe(this, Observer { result ->
            hideLoadingDialog()
            if (result?.code == Constant.RESPONSE_SUCCESS_CODE) {
                Intent(this, ShareSettingActivity::class.java).apply {
                    putExtra(Constant.EXTRA_SHARE_SETTING, result.data)
                    putExtra(Constant.EXTRA_SHARE_MSG, result.msg)
                    startActivity(this)
                }
            }
        })

        viewModel.mCreateShareLinkLiveData.observe(this, Observer { result ->
            hideLoadingDialog()
            if (result?.code == Constant.RESPONSE_SUCCESS_CODE) {
                Intent(this, SharePlacementActivity::class.java).apply {
                    putExtra(Constant.EXTRA_SHARE_LINK_INFO, result.data)
                    startActivity(this)
                }
            }
        })

        // The loading dialog is hidden after the FTP dialog is shown, and it is hidden on failure
        // as well.
        viewModel.mGetFtpDetailLiveData.observe(this, Observer { result ->
            if (result?.code == Constant.RESPONSE_SUCCESS_CODE) {
                showFtpInfoDialog(result.data!!)
            }
            hideLoadingDialog()
        })

        // The same response serves both link modes; isCopyLink alone decides between them.
        viewModel.mGetLinkLiveData.observe(this, Observer { result ->
            if (result?.code == Constant.RESPONSE_SUCCESS_CODE) {
                if (isCopyLink) {
                    copyLink(result.data!!.code, 2, result.data!!.deadline)
                } else {
                    copyLink(result.data!!.code, 1, result.data!!.deadline)
                }
            }
            hideLoadingDialog()
        })

        // Replaces the cached members and redraws the avatar strip. Later taps on that strip use
        // this list to find the user's role.
        viewModel.mGetMemberListLiveData.observe(this, Observer { result ->
            hideLoadingDialog()
            if (result?.code == Constant.RESPONSE_SUCCESS_CODE) {
                memberList.clear()
                memberList.addAll(result.data!!.list)
                refreshHeaderLayout()
            }
        })

        viewModel.mGetConfigListLiveData.observe(this, Observer { })

        // Passes the list, cast to ArrayList, and the user's role id into the placement fragment.
        // This observer leaves the loading dialog alone.
        viewModel.mGetPlacementListLiveData.observe(this, Observer { result ->
            if (result?.code == Constant.RESPONSE_SUCCESS_CODE) {
                (fragments[0] as PlacementListFragment).refreshUi(
                    result.data!!.list as ArrayList<PlacementBean>,
                    result.data!!.my_role_id
                )
            }
        })
    }

    /**
     * Rebuilds the overlapped avatar row inside a FrameLayout. The "more" view is placed by member
     * count: 80dp for three or more, 60dp for two, 40dp for one, 0 for none. Each avatar then sits
     * 20dp further left than the previous one, and the invite view sits at 0. Example: two members
     * put "more" at 60dp, the avatars at 40dp and 20dp, and invite at 0dp. Views added later draw
     * on top of earlier ones.
     */
    private fun refreshHeaderLayout() {
        binding.memberImgLayout.removeAllViews()
        val context = this
        val inflater = LayoutInflater.from(context)
        val moreView = inflater.inflate(R.layout.layout_member_more, binding.memberImgLayout, false)
        binding.memberImgLayout.addView(moreView)

        var originX = when {
            memberList.size >= 3 -> {
                val layoutParams = moreView.layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin = AndroidUtils.dpToPx(context, 80f)
                moreView.layoutParams = layoutParams
                80f
            }

            memberList.size == 2 -> {
                val layoutParams = moreView.layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin = AndroidUtils.dpToPx(context, 60f)
                moreView.layoutParams = layoutParams
                60f
            }

            memberList.size == 1 -> {
                val layoutParams = moreView.layoutParams as FrameLayout.LayoutParams
                layoutParams.leftMargin = AndroidUtils.dpToPx(context, 40f)
                moreView.layoutParams = layoutParams
                40f
            }

            else -> {
                0f
            }
        }

        moreView.setOnClickListener {
            toMemberList()
        }

        // The loop visits every member, but only the first three get an avatar, so the offsets
        // stop at 20dp.
        var count = 0
        memberList.forEach { member ->
            count++
            if (count <= 3) {
                val imageView =
                    inflater.inflate(R.layout.layout_header_img, binding.memberImgLayout, false)
                val headerImg = imageView.findViewById<ImageView>(R.id.header_count_img)
                val options = RequestOptions()
                options.circleCrop()
                // Glide loads each avatar asynchronously, cropped to a circle.
                Glide.with(this).load(member.avatar).apply(options).into(headerImg)
                binding.memberImgLayout.addView(imageView)
                val layoutParams =
                    imageView.layoutParams as FrameLayout.LayoutParams
                originX -= 20f
                layoutParams.leftMargin = AndroidUtils.dpToPx(context, originX)
                imageView.layoutParams = layoutParams
            }
        }

        // Added last with a 0 margin, so it is the leftmost view and draws over the avatars.
        val inviteView =
            inflater.inflate(R.layout.layout_header_count, binding.memberImgLayout, false)
        binding.memberImgLayout.addView(inviteView)
        val layoutParams = inviteView.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = 0
        inviteView.layoutParams = layoutParams
        inviteView.setOnClickListener {
            toInviteMember()
        }
    }


    /**
     * Stored identities 5 and 6, or a checker flag from the intent, get the no-permission toast.
     * Everyone else opens the placement creator for this shoot number.
     */
    fun createPlacement() {
        val curIdentity = SharedPrefs("userInfo").getIdentity()
        if (curIdentity == 5 || curIdentity == 6 || isChecker) {
            AndroidUtils.showToast(this, getString(R.string.no_create_permission))
        } else {
            Intent(this, Box2CreatePlacementActivity::class.java).apply {
                putExtra(Constant.EXTRA_BOX_SHOOT_NUMBER, curShoot?.shoot_number)
                startActivity(this)
            }
        }
    }

    /**
     * Dispatches on view id. Only the views registered in initListener reach this method.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.project_detail_create_share -> {
                toCreateShare()
            }

            R.id.project_detail_upload_state -> {
                openActivity(PlacementUploadActivity::class.java)
            }

            R.id.project_detail_member_img_layout -> {

            }

            R.id.project_detail_create -> {
                createPlacement()
            }

            R.id.project_detail_back -> {
                finishAfterTransition()
            }

            R.id.project_detail_more -> {
                Intent(this, ProjectSettingActivity::class.java).apply {
                    putExtra(Constant.EXTRA_SHOOT_INFO, curShoot)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * isMyFile is passed inverted, under the negated extra name.
     */
    fun toLookBack(placement: PlacementBean, roleId: Int) {
        val intent = Intent(this, LookBackActivity::class.java)
        intent.putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
        intent.putExtra(Constant.EXTRA_LOOK_BACK_PLACEMENT, placement)
        intent.putExtra(Constant.EXTRA_ROLE_ID, roleId)
        intent.putExtra(Constant.EXTRA_NOT_MY_FILE, !isMyFile)
        startActivity(intent)
    }

    /**
     * Acts on the memberList entry whose user_id matches the stored user id. Role 1 opens the
     * inviter as non-admin, role 2 opens it as admin, and any other role shows a toast. If the
     * user is not in the list, nothing happens.
     */
    fun toInviteMember() {
        val uId = SharedPrefs("userInfo").getUId()
        memberList.forEachIndexed { index, memberBean ->
            when (memberBean.role_id) {
                1 -> {
                    if (uId == memberBean.user_id) {
                        Intent(this, InviteMemberActivity::class.java).apply {
                            putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
                            putExtra(Constant.EXTRA_SHOOT_INFO, curShoot?.shoot_name)
                            putExtra(Constant.EXTRA_IS_ADMIN, false)
                            startActivity(this)
                        }
                    }
                }

                2 -> {
                    if (uId == memberBean.user_id) {
                        Intent(this, InviteMemberActivity::class.java).apply {
                            putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
                            putExtra(Constant.EXTRA_SHOOT_INFO, curShoot?.shoot_name)
                            putExtra(Constant.EXTRA_IS_ADMIN, true)
                            startActivity(this)
                        }
                    }
                }

                else -> {
                    if (uId == memberBean.user_id) {
                        AndroidUtils.showToast(this, "暂无权限")
                    }
                }
            }
        }
    }


    /**
     * Finds the current user's entry by user id. Roles 1 and 2 open MemberManageActivity with the
     * admin flag false and true respectively. Roles 3 and 4 open MemberShowActivity with the admin
     * flag true and EXTRA_FLAG false and true respectively. Any other role opens nothing. The
     * whole cached list goes along as an extra.
     */
    fun toMemberList() {
        memberList.forEachIndexed { index, memberBean ->
            DebugLog.l("member1", memberBean.toString())
            when (memberBean.role_id) {
                1 -> {
                    if (memberBean.user_id == SharedPrefs("userInfo").getUId()) {
                        DebugLog.l("member3", memberBean.user_id.toString())
                        Intent(this, MemberManageActivity::class.java).apply {
                            putExtra(Constant.EXTRA_MEMBER_LIST, memberList)
                            putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
                            putExtra(Constant.EXTRA_SHOOT_INFO, curShoot?.shoot_name)
                            putExtra(Constant.EXTRA_IS_ADMIN, false)
                            startActivity(this)
                        }
                    }
                }

                2 -> {
                    if (memberBean.user_id == SharedPrefs("userInfo").getUId()) {
                        DebugLog.l("member3", memberBean.user_id.toString())
                        Intent(this, MemberManageActivity::class.java).apply {
                            putExtra(Constant.EXTRA_MEMBER_LIST, memberList)
                            putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
                            putExtra(Constant.EXTRA_SHOOT_INFO, curShoot?.shoot_name)
                            putExtra(Constant.EXTRA_IS_ADMIN, true)
                            startActivity(this)
                        }
                    }
                }

                3 -> {
                    if (memberBean.user_id == SharedPrefs("userInfo").getUId()) {
                        Intent(this, MemberShowActivity::class.java).apply {
                            putExtra(Constant.EXTRA_MEMBER_LIST, memberList)
                            putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
                            putExtra(Constant.EXTRA_SHOOT_INFO, curShoot?.shoot_name)
                            putExtra(Constant.EXTRA_IS_ADMIN, true)
                            putExtra(Constant.EXTRA_FLAG, false)
                            startActivity(this)
                        }
                    }
                }

                4 -> {
                    if (memberBean.user_id == SharedPrefs("userInfo").getUId()) {
                        Intent(this, MemberShowActivity::class.java).apply {
                            putExtra(Constant.EXTRA_MEMBER_LIST, memberList)
                            putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
                            putExtra(Constant.EXTRA_SHOOT_INFO, curShoot?.shoot_name)
                            putExtra(Constant.EXTRA_IS_ADMIN, true)
                            putExtra(Constant.EXTRA_FLAG, true)
                            startActivity(this)
                        }
                    }
                }
            }
        }
    }

    fun toPlacementSetting(placement: PlacementBean) {
        Intent(this, PlacementSettingActivity::class.java).apply {
            putExtra(Constant.EXTRA_SETTING_PLACEMENT, placement)
            putExtra(Constant.EXTRA_SHOOT_NUMBER, curShoot?.shoot_number)
            startActivity(this)
        }
    }

    /**
     * Stores the placement before the permission check, so that onRequestPermissionsResult can
     * open the same dialog for that placement once access is granted.
     */
    fun uploadFile(placement: PlacementBean) {
        curPlacement = placement
        if (PermissionUtil.checkPermission(arrayListOf(Constant.PERMISSION_CHECK), this)) {
            showPlacementUploadDialog()
        } else {
            PermissionUtil.toGetPermission(Constant.PERMISSION_REQUEST_LIST, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Always copies the text to the clipboard first, then acts on type. Type 0 sends it to an
     * explicit component of one installed package, type 1 opens a chooser limited to another
     * package, and type 2 only shows a toast. The deadline is multiplied by 1000, so it is taken
     * as seconds and formatted as milliseconds.
     */
    private fun copyLink(link: String, type: Int, deadLine: Long) {
        val shareUrl = SharedPrefs("userInfo").getShareUrl()
        val deadLineStr = DateFormatUtils.formatDate(deadLine * 1000, "MM/dd HH:mm")
        val uName = SharedPrefs("userInfo").getUName()
        // When no share URL is stored, the constant base is used. Example: link "abc" gives
        // BASE_URL + "/v20/#/invite/shoot/abc", followed by the project, inviter and expiry text.
        var copyUrl = if (shareUrl == "") {
            Constant.BASE_URL + "/v20/#/invite/shoot"
        } else {
            shareUrl + "/v20/#/invite/shoot"
        }
        copyUrl = "$copyUrl/$link 打开链接加入 ${curShoot?.shoot_name} 项目" +
                " （来自${uName}的邀请，链接于${deadLineStr}失效）"
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", copyUrl)
        clipboardManager.setPrimaryClip(clipData)
        when (type) {
            // Both app branches check that the target package is installed before starting it, and
            // show a toast instead when it is missing.
            0 -> {
                if (AppPackageChecker.isAppInstalled(this, "com.tencent.mobileqq")) {
                    Intent(Intent.ACTION_SEND).apply {
                        setType("text/plain")
                        putExtra(Intent.EXTRA_SUBJECT, "分享")
                        putExtra(Intent.EXTRA_TEXT, copyUrl)
                        // FLAG_ACTIVITY_NEW_TASK starts the explicit component in its own task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        component = ComponentName(
                            "com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"
                        )
                        startActivity(this)
                    }
                } else {
                    AndroidUtils.showToast(this, "您需要安装QQ客户端")
                }
            }

            1 -> {
                if (AppPackageChecker.isAppInstalled(this, "com.tencent.mm")) {
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, copyUrl)
                        setType("text/plain")
                        setPackage("com.tencent.mm")
                        startActivity(Intent.createChooser(this, ""))
                    }
                } else {
                    AndroidUtils.showToast(this, "您需要安装微信客户端")
                }
            }

            2 -> {
                AndroidUtils.showToast(this, "邀请链接已复制到系统剪贴板")
            }
        }
    }

    /**
     * Builds the bottom dialog only once. The photo option starts the multi-select picker with
     * camera and preview, and its result returns to onActivityResult under
     * Constant.REQUEST_CODE_PICK. The other-device option requests FTP details for curPlacement,
     * which are shown by showFtpInfoDialog.
     */
    private fun showPlacementUploadDialog() {
        if (null == mPlacementUploadDialog) {
            mPlacementUploadDialog = CommonDialog(
                R.layout.pop_placement_upload, this, Gravity.BOTTOM, null
            )
            mPlacementUploadDialog?.findViewById<View>(R.id.upload_file_from_photo)
                ?.setOnClickListener {
                    ImageSelector.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(0)
                        .start(this@ProjectDetailActivity, Constant.REQUEST_CODE_PICK)
                    mPlacementUploadDialog?.dismiss()
                }

            mPlacementUploadDialog?.findViewById<View>(R.id.upload_file_from_other_device)
                ?.setOnClickListener {
                    //请求ftp信息
                    mPlacementUploadDialog?.dismiss()
                    showLoadingDialog(0)
                    curPlacement?.let { placement ->
                        viewModel.getFtpDetail(
                            curShoot?.shoot_number.toString(),
                            placement.id.toString()
                        )
                    }
                    mPlacementUploadDialog?.dismiss()
                }

            mPlacementUploadDialog?.findViewById<View>(R.id.pop_placement_upload_cancel)
                ?.setOnClickListener {
                    mPlacementUploadDialog?.dismiss()
                }
        }

        mPlacementUploadDialog?.show()
    }

    /**
     * Only a non-null result intent for the picker request code is processed. Paths that are
     * neither image nor video are dropped. Example: three images, one video and one PDF give a
     * confirmation for 3 images and 1 video, and the PDF is not uploaded. With nothing usable
     * selected, a toast replaces the dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE_PICK) {
            if (null != data) {
                val resultData = data.getStringArrayListExtra("select_result")
                DebugLog.l("projectDetail1", resultData.toString())
                val targetResultData = arrayListOf<String>()
                var imgCount = 0
                var videoCount = 0
                resultData?.forEach {
                    if (FileTypeChecker.isImage(it)) {
                        imgCount++
                        targetResultData.add(it)
                    } else if (FileTypeChecker.isVideo(it)) {
                        videoCount++
                        targetResultData.add(it)
                    }
                }
                DebugLog.l("projectDetail2", targetResultData.toString())
                if (videoCount == 0 && imgCount == 0) {
                    AndroidUtils.showToast(this, getString(R.string.no_choose_file))
                } else {
                    showResCheckDialog(targetResultData, imgCount, videoCount)
                }
            }
        }
    }

    /**
     * On start, the stored network preference decides the path. When it is false, network type 1
     * saves at once, -1 shows the no_net toast, and any other type asks first through
     * showUploadNetStateDialog. When it is true, every type except -1 saves at once.
     */
    private fun showResCheckDialog(resultData: ArrayList<String>, imgCount: Int, videoCount: Int) {
        resCheckDialog = CommonDialog(
            R.layout.dialog_choose_res_check,
            this, Gravity.CENTER, null
        )
        resCheckDialog?.findViewById<TextView>(R.id.dialog_res_check_content)
            ?.text = "已选择 $imgCount 个图片 $videoCount 个视频"
        resCheckDialog?.findViewById<TextView>(R.id.dialog_res_check_cancel)
            ?.setOnClickListener {
                resCheckDialog?.dismiss()
            }
        resCheckDialog?.findViewById<TextView>(R.id.dialog_res_check_start)
            ?.setOnClickListener {
                resCheckDialog?.dismiss()
                val netWorkType = NetWorkUtil.getNetworkType(this)
                if (!SharedPrefs("userInfo").getNetState()) {
                    when (netWorkType) {
                        -1 -> AndroidUtils.showToast(this, getString(R.string.no_net))
                        1 -> saveFileInfoToDB(resultData)
                        else -> showUploadNetStateDialog(resultData)
                    }
                } else {
                    when (netWorkType) {
                        -1 -> AndroidUtils.showToast(this, getString(R.string.no_net))
                        else -> saveFileInfoToDB(resultData)
                    }
                }
            }
        resCheckDialog?.show()
    }

    /**
     * Creates one FileHistoryBean per path. Its id is the current milliseconds plus the index, so
     * files in one batch stay distinct even within the same millisecond, for example "1000"+"0"
     * and "1000"+"1". Posting UploadEvent refreshes any uploadState subscribers, UploadManager
     * starts the queue, and the upload switch is stored as on.
     */
    private fun saveFileInfoToDB(fileList: List<String>) {
        fileList.forEachIndexed { index, _ ->
            FileDBManager.getInstance().addFile(
                FileHistoryBean(
                    System.currentTimeMillis().toString() + index,
                    curPlacement?.name.toString(),
                    curPlacement?.id.toString(),
                    curShoot?.shoot_number.toString(),
                    SharedPrefs("userInfo").getUId(),
                    File(fileList[index]).name, "", 0L,
                    fileList[index],
                    File2Util.getFileSizeLong(fileList[index]),
                    Constant.FILE_SOURCE_TYPE,
                    false, System.currentTimeMillis().toString(),
                    "", ""
                )
            )
        }
        EventBus.getDefault().post(UploadEvent())
        UploadManager.getInstance()?.startTask()
        SharedPrefs(this, "userInfo").setUploadSwitch(true)
    }

    /**
     * Fills the dialog with the FTP host, user and password. The copy button puts all three into a
     * single clipboard string, then closes the dialog.
     */
    private fun showFtpInfoDialog(ftpDetail: FtpDetailBean) {
        ftpInfoDialog = CommonDialog(
            R.layout.pop_ftp_upload, this, Gravity.BOTTOM, null
        )
        ftpInfoDialog?.findViewById<TextView>(R.id.pop_ftp_host_tx)?.text = ftpDetail.url
        ftpInfoDialog?.findViewById<TextView>(R.id.pop_ftp_name_tx)?.text = ftpDetail.user
        ftpInfoDialog?.findViewById<TextView>(R.id.pop_ftp_pwd_tx)?.text = ftpDetail.password
        ftpInfoDialog?.findViewById<TextView>(R.id.pop_ftp_info_copy)
            ?.setOnClickListener {
                copyString(
                    ftpDetail.url + "(用户名：" + ftpDetail.user +
                            "密码：" + ftpDetail.password + ")"
                )
                AndroidUtils.showToast(this, "复制成功")
                ftpInfoDialog?.dismiss()
            }
        ftpInfoDialog?.findViewById<TextView>(R.id.pop_ftp_cancel)
            ?.setOnClickListener {
                ftpInfoDialog?.dismiss()
            }
        ftpInfoDialog?.show()
    }

    /**
     * Shows the loading dialog here; the mGetPushUrlLiveData observer hides it and opens the live
     * type menu.
     */
    fun getPushUrl(placementId: String) {
        showLoadingDialog(0)
        viewModel.getPushUrl(placementId)
    }

    /**
     * Each option closes this menu and shows the matching SRT or RTMP URL with its type tag. The
     * dismiss listener clears the field so a fresh dialog is built next time.
     */
    fun showLiveTypeDialog(pushUrlBean: PushUrlBean) {
        liveTypeDialog = CommonDialog(
            R.layout.pop_live_menu, this, Gravity.BOTTOM,
            object : CommonDialog.DismissListener {
                override fun onDismiss() {
                    liveTypeDialog = null
                }
            }
        )
        liveTypeDialog?.findViewById<View>(R.id.pop_live_srt_info)
            ?.setOnClickListener {
                liveTypeDialog?.dismiss()
                showOtherDeviceLiveDialog(pushUrlBean.push_url_srt, "srt")
            }
        liveTypeDialog?.findViewById<View>(R.id.pop_live_rtmp_info)
            ?.setOnClickListener {
                liveTypeDialog?.dismiss()
                showOtherDeviceLiveDialog(pushUrlBean.push_url_rtmp, "rtmp")
            }
        liveTypeDialog?.findViewById<View>(R.id.pop_live_menu_cancel)
            ?.setOnClickListener {
                liveTypeDialog?.dismiss()
            }
        liveTypeDialog?.show()
    }

    private fun showOtherDeviceLiveDialog(copyText: String, type: String) {
        otherDeviceLiveDialog = CommonDialog(
            R.layout.pop_other_device_live_rec, this, Gravity.BOTTOM,
            object : CommonDialog.DismissListener {
                override fun onDismiss() {
                    otherDeviceLiveDialog = null
                }
            }
        )
        val address = otherDeviceLiveDialog?.findViewById<TextView>(R.id.pop_other_device_live_address_tx)
        val privateKey = otherDeviceLiveDialog?.findViewById<TextView>(R.id.pop_other_device_private_tx)
        val title = otherDeviceLiveDialog?.findViewById<TextView>(R.id.pop_other_device_title)
        val addTitle = otherDeviceLiveDialog?.findViewById<TextView>(R.id.pop_other_device_live_address_title)
        val privateTitle = otherDeviceLiveDialog?.findViewById<View>(R.id.pop_other_device_private_title)
        val privateLy = otherDeviceLiveDialog?.findViewById<View>(R.id.pop_other_device_private_ly)

        if (type == "srt") {
            title?.text = "SRT推流地址"
        } else if (type == "rtmp") {
            title?.text = "RTMP推流地址"
        }
        otherDeviceLiveDialog?.findViewById<View>(R.id.pop_other_device_cancel)
            ?.setOnClickListener {
                otherDeviceLiveDialog?.dismiss()
            }
        // The copy buttons copy what the TextViews display, so they follow the split above.
        otherDeviceLiveDialog?.findViewById<View>(R.id.pop_other_device_live_address_bt)
            ?.setOnClickListener {
                copyString(address?.text.toString())
                AndroidUtils.showToast(this, getString(R.string.already_copy))
            }
        otherDeviceLiveDialog?.findViewById<View>(R.id.pop_other_device_private_bt)
            ?.setOnClickListener {
                copyString(privateKey?.text.toString())
                AndroidUtils.showToast(this, getString(R.string.already_copy))
            }
        val splits = copyText.split("/")
        if (splits.size == 5) {
            address?.text = splits[0] + "/" + splits[1] + "/" + splits[2] + "/" + splits[3] + "/"
            privateKey?.text = splits[4]
            privateTitle?.visibility = View.VISIBLE
            privateLy?.visibility = View.VISIBLE
            addTitle?.text = "推流地址"
        } else if (splits.size == 4) {
            address?.text = copyText
            privateTitle?.visibility = View.GONE
            privateLy?.visibility = View.GONE
            addTitle?.text = "推流地址&密钥"
        }
        val qrImg =
            otherDeviceLiveDialog?.findViewById<ImageView>(R.id.pop_other_device_code_img)
        // The QR code always encodes the full, unsplit URL.
        val mBitmap = DialogUtil.encode(
            copyText,
            200, 200, "UTF-8",
            "L", "1", Color.BLACK, Color.WHITE
        )
        qrImg?.setImageBitmap(mBitmap)
        // A long press saves the bitmap, reports the result through a toast and closes the dialog.
        // Returning false leaves the long click unconsumed.
        qrImg?.setOnLongClickListener {
            AndroidUtils.saveImageToGallery(
                this,
                mBitmap,
                object : SaveImageCallback {
                    override fun onSaveSuccess() {
                        AndroidUtils.showToast(this@ProjectDetailActivity, "二维码已保存至相册")
                    }

                    override fun onSaveError(errorInfo: String) {
                        AndroidUtils.showToast(this@ProjectDetailActivity, errorInfo)
                    }
                }
            )
            otherDeviceLiveDialog?.dismiss()
            false
        }
        otherDeviceLiveDialog?.show()
    }

    /**
     * Confirming stores the network preference as true, so later uploads in showResCheckDialog
     * skip this prompt on any network except -1, then queues the files.
     */
    private fun showUploadNetStateDialog(resultData: List<String>) {
        val uploadNetStateDialog =
            CommonDialog(
                R.layout.dialog_upload_net_state,
                this,
                Gravity.CENTER,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                    }
                }
            )
        uploadNetStateDialog.findViewById<View>(R.id.dialog_upload_net_state_cancel)
            ?.setOnClickListener {
                uploadNetStateDialog.dismiss()
            }
        uploadNetStateDialog.findViewById<View>(R.id.dialog_upload_net_state_start)
            ?.setOnClickListener {
                uploadNetStateDialog.dismiss()
                SharedPrefs("userInfo").setNetState(true)
                saveFileInfoToDB(resultData)
            }
        uploadNetStateDialog.show()
    }

    private fun copyString(copyString: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", copyString)
        clipboardManager.setPrimaryClip(clipData)
    }

    /**
     * Reopens the upload dialog only for Constant.REQUEST_CODE_PICK, and only when at least two
     * results exist and the first two are 0, which is PackageManager.PERMISSION_GRANTED.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.REQUEST_CODE_PICK) {
            if (grantResults.size >= 2 && grantResults[0] == 0 && grantResults[1] == 0) {
                showPlacementUploadDialog()
            }
        }
    }

    override fun onTabSelect(position: Int) {
        switchFrame(position)
    }

    override fun onTabReselect(position: Int) {

    }

    /**
     * Passes the whole ShootBean, unlike most other navigations, which pass only its number or
     * name.
     */
    fun toCreateShare() {
        Intent(this, CreateShareActivity::class.java).apply {
            putExtra(Constant.EXTRA_SHOOT_INFO, curShoot)
            startActivity(this)
        }
    }

    private fun switchFrame(position: Int) {

    }

    companion object {
        private const val TAG = "ProjectDetailActivity"
    }

}
