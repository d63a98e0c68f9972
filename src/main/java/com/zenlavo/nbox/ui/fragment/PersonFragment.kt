/*
 * Runs the personal account page: it shows cached user details from the "userInfo" SharedPrefs at
 * once, then asks the view model for user, resource, statistics, company and version data, and one
 * LiveData observer per request fills the views when results arrive. Account switching runs in a
 * fixed order: tapping the company name loads companies, the list observer opens a picker with a
 * personal entry prepended, picking another account opens a confirmation dialog, and its start
 * button sends the switch request. After a successful switch, stored credentials and the base URL
 * change, Retrofit is rebuilt and the page reloads. The picker list, the picked position and three
 * lazily built dialogs are fields shared across these steps.
 */
package com.zenlavo.nbox.ui.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.PersonCompanySwitchAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.PersonBinding
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.event.MainRefreshEvent
import com.zenlavo.nbox.listener.SaveImageCallback
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.ui.activity.CancelAccountActivity
import com.zenlavo.nbox.ui.activity.LoginActivity
import com.zenlavo.nbox.ui.activity.MainActivity
import com.zenlavo.nbox.ui.activity.ProtocolActivity
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.PermissionUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.PersonViewModel
import org.greenrobot.eventbus.EventBus

class PersonFragment :
    BaseFragment<PersonBinding, PersonViewModel>(),
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_person
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {

        super.initData()

        initMyView()
    }

    /**
     * Fills the account header and fires three requests whose results come back through observers
     * registered in initListener. It is also called again after a successful account switch, so
     * everything it sets is recomputed from the newly stored preferences.
     */
    private fun initMyView() {

        // The cached name appears immediately and is replaced by the nickname once the userInfo
        // observer gets a successful response.
        binding.nameText.text = SharedPrefs("userInfo").getUName()
        viewModel.getUserInfo(MD5.getMD5Code(Constant.getAppSerectToken()))
        viewModel.getResourceInfo()
        viewModel.getShootStatistics()

        val sp = SharedPrefs("userInfo")

        val companyName = sp.getCompanyName()
        // When the stored uId equals the stored singleUId, the current account is the personal
        // one. It shows the plan label and the personal info layout. Any other uId is treated as a
        // company account, so the stored company name and the company layout are shown instead.
        if (sp.getUId() == sp.getSingleUId()) {
            binding.planTypeText.visibility = View.VISIBLE
            binding.companyNameText.text = "个人"

            binding.infoDefaultLayout.visibility = View.VISIBLE
            binding.companyDefaultLayout.visibility = View.GONE
        } else {
            binding.companyNameText.text = companyName
            binding.planTypeText.visibility = View.GONE

            binding.infoDefaultLayout.visibility = View.GONE
            binding.companyDefaultLayout.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Registers the same click handler on seven views and subscribes to every view model LiveData
     * with this fragment as lifecycle owner.
     */
    override fun initListener() {

        binding.logoutButton.setOnClickListener(this)
        binding.privateProtocolText.setOnClickListener(this)
        binding.userProtocolText.setOnClickListener(this)
        binding.technologySupportText.setOnClickListener(this)
        binding.companyNameText.setOnClickListener(this)
        binding.appVersionText.setOnClickListener(this)
        binding.cancelAccountText.setOnClickListener(this)

        viewModel.appVersionLiveData.observe(this, Observer {
            // The cast assumes the fragment is hosted by MainActivity and throws otherwise. The
            // same assumption is made wherever the loading dialog is shown or hidden.
            val activity = activity as MainActivity

            // Status 1 means already up to date, while 2 and 3 both open the update prompt and
            // differ only in the boolean passed to showAppUpdate. Any other status, or a failed
            // response, shows nothing.
            if (it != null && it.getCode() == Constant.getSuccessCode()) {
                when (it.getData().getStatus()) {
                    1 -> AndroidUtils.showToast(requireContext(), "当前已是最新版本")
                    2 -> activity.showAppUpdate(it.getData().getDownload_url(), false, it.getData().getMessage())
                    3 -> activity.showAppUpdate(it.getData().getDownload_url(), true, it.getData().getMessage())
                }
            }

            // Runs whether or not the request succeeded, which closes the loading dialog opened
            // when the version text was tapped.
            activity.hideLoadingDialog()
        })

        viewModel.shootStatisticsLiveData.observe(this, Observer {
            if (it != null && it.getCode() == Constant.getSuccessCode()) {
                binding.recFileNumberText.text = "${it.getData()?.getRecord_file_count()} 个"

                // Hours are the value divided by 3600 and truncated, and minutes are the remainder
                // after whole hours. For a whole-number value of 5000, that gives 5000 / 3600 = 1
                // hour and (5000 / 60) % 60 = 83 % 60 = 23 minutes.
                binding.liveTimeText.text =
                    (it.getData().getLive_used_time() / 60 / 60).toInt().toString() + " 小时 " +
                        (it.getData().getLive_used_time() / 60 % 60).toString() + " 分钟"

                binding.placementNumberText.text = "${it.getData()?.getPlacement_count()} 个"

                it.getData().getRecord_file_size()
                // The non-null assertion throws if the response carries no file size.
                val fileSize = File2Util.onFormatOtherFileSize(it.getData()?.getRecord_file_size()!!)
                binding.recFileSizeText.text = "${fileSize?.getNum()} ${fileSize?.getUnit()}"
            }
        })

        // Applies a successful switch by rewriting the stored uId, token and company name, taken
        // from the response message. Identity falls back to 0 when absent, and the share URL is
        // cleared for identity 0; otherwise it becomes the company domain. On failure, only the
        // message is toasted.
        viewModel.switchCompanyLiveData.observe(this, Observer {
            if (it != null && it.getCode() == Constant.getSuccessCode()) {
                val sp = SharedPrefs("userInfo")
                sp.setUId(it.getData().getUId())
                sp.setToken(it.getData().getToken())
                sp.setCompanyName(it.msg)

                if (it.getData().getIdentity() != null) {
                    sp.setIdentity(it.getData().getIdentity()!!)
                } else {
                    sp.setIdentity(0)
                }

                if (it.getData().getIdentity() == 0) {
                    sp.setShareUrl("")
                } else {
                    sp.setShareUrl(it.getData().getCompany_info()?.getCompany_domain())
                }

                sp.commit()

                // Runs after commit() so that the freshly created SharedPrefs instances compare
                // the new uId with singleUId. A match selects the personal base URL, and anything
                // else selects the company URL.
                if (SharedPrefs(requireContext(), "userInfo").getUId() ==
                    SharedPrefs(requireContext(), "userInfo").getSingleUId()
                ) {
                    Constant.setUrl(Constant.getURL())
                } else {
                    Constant.setUrl(Constant.getCompanyURL())
                }

                // Retrofit is rebuilt after the base URL and token change, so that later requests,
                // including the ones initMyView fires next, go to the selected account. The event
                // then lets other subscribers refresh as well.
                RetrofitManager.getInstance().resetRetrofit()
                initMyView()
                EventBus.getDefault().post(MainRefreshEvent())

                mCompanySwitchAdapter?.notifyDataSetChanged()
                mCompanySwitchDialog?.dismiss()
            } else {
                AndroidUtils.showToast(requireContext(), it?.msg)
            }

            // Hides the loading dialog that switchCompany opened, for both success and failure.
            val activity = activity as MainActivity
            activity.hideLoadingDialog()
        })

        viewModel.companiesLiveData.observe(this, Observer {
            // The list is cleared and refilled in place because the same list object was handed to
            // the picker's adapter. An empty result only toasts, and a non-empty one opens the
            // picker, which then adds the personal entry.
            if (it != null && it.getCode() == Constant.getSuccessCode()) {
                mCompanySwitchList.clear()
                mCompanySwitchList.addAll(it.getData())
                if (mCompanySwitchList.size == 0) {
                    AndroidUtils.showToast(requireContext(), "没有可以切换的账号")
                } else {
                    showCompanySwitchDialog()
                }
            } else {
                AndroidUtils.showToast(requireContext(), it?.msg)
            }

            val activity = activity as MainActivity
            activity.hideLoadingDialog()
        })

        viewModel.resourceInfoLiveData.observe(this, Observer {
            if (it != null && it.getCode() == Constant.getSuccessCode()) {
                // Remaining space is storage_max minus used_storage, formatted by File2Util into a
                // number and a unit.
                val surplusSpace = it.getData().getStorage_max() - it.getData().getUsed_storage()
                val surplusFileSize = File2Util.onFormatOtherFileSize(surplusSpace)
                binding.surplusSpaceText.text = "${surplusFileSize?.getNum()} ${surplusFileSize?.getUnit()}"

                it.getData().getShoot_storage()
                // The non-null assertion throws if shoot_storage is missing from the response.
                val sharedSpaceFileSize = File2Util.onFormatOtherFileSize(it.getData()?.getShoot_storage()!!)
                binding.companyUseSpaceText.text = "${sharedSpaceFileSize?.getNum()} ${sharedSpaceFileSize?.getUnit()}"

                it.getData().getShoot_number()
                binding.companyShootNumText.text = "${it.getData().getShoot_number()} 个"

                it.getData().getTotal_project_number()

                // A total of 9999 or more is shown as unlimited ("无限"). Otherwise, the remaining
                // count is the total minus project_number minus shoot_number. For example, a total
                // of 10 with 3 projects and 2 shoots gives 5.
                val surplusProjectNumberText = if (it.getData().getTotal_project_number() >= 9999) {
                    "无限"
                } else {
                    "${it.getData().getTotal_project_number() -
                        it.getData().getProject_number() -
                        it.getData().getShoot_number()} 个"
                }
                binding.surplusProjectNumberText.text = surplusProjectNumberText

                // The string "0" means no expiry and is shown as unlimited, and null shows "0 天".
                // Any other value is parsed as epoch seconds and compared with the current time in
                // seconds.
                val surplusDaysNumberText = if (it.getData().getVip_failure_time() != "0") {
                    if (it.getData().getVip_failure_time() != null) {
                        val vipFailureTime = it.getData().getVip_failure_time().toFloat().toLong()

                        val nowTime = System.currentTimeMillis() / 1000

                        // A gap of zero or less shows expired ("已过期"). A positive gap is truncated
                        // to whole days. For example, 200000 seconds / 86400 gives 2 days.
                        if (vipFailureTime - nowTime <= 0) {
                            "已过期"
                        } else {
                            "${((vipFailureTime - nowTime) / 60 / 60 / 24).toInt()} 天"
                        }
                    } else {
                        "0 天"
                    }
                } else {
                    "无限"
                }

                binding.surplusDaysText.text = surplusDaysNumberText

                // Levels 0 to 3 each set a label, and only level 0 uses the free background. Any
                // other level leaves the label from the previous response unchanged.
                when (it.getData().getVip_level()) {
                    0 -> {
                        binding.planTypeText.text = "免费方案"
                        binding.planTypeText.setBackgroundResource(R.drawable.person_user_level_free_bg)
                    }
                    1 -> {
                        binding.planTypeText.text = "初级方案"
                        binding.planTypeText.setBackgroundResource(R.drawable.person_user_level_vip_bg)
                    }
                    2 -> {
                        binding.planTypeText.text = "中级方案"
                        binding.planTypeText.setBackgroundResource(R.drawable.person_user_level_vip_bg)
                    }
                    3 -> {
                        binding.planTypeText.text = "高级方案"
                        binding.planTypeText.setBackgroundResource(R.drawable.person_user_level_vip_bg)
                    }
                }
            }
        })

        viewModel.userInfoLiveData.observe(this, Observer {
            if (it != null && it.getCode() == Constant.getSuccessCode()) {
                binding.nameText.text = it.getData()?.getNickname()
                // The avatar is loaded into the header image with rounded corners of radius 128.
                // The default user image is used both while loading and when loading fails.
                Glide.with(requireContext())
                    .load(it.getData().getAvatar())
                    .apply(
                        RequestOptions.bitmapTransform(RoundedCorners(128))
                            .placeholder(R.mipmap.person_user_default_img)
                            .error(R.mipmap.person_user_default_img)
                    )
                    .into(binding.headerImage)
            }
        })

        viewModel.loginOutLiveData.observe(this, Observer { })
    }

    /**
     * Handles the page views and also the confirmation dialog's start button, which is registered
     * to this fragment in showCompanySwitchNotifyDialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_company_switch_notify_start -> {
                switchCompany()
            }
            R.id.person_technology_support -> {
                // The dialog is shown right away, and the permission request runs alongside it. If
                // permission is granted, onRequestPermissionsResult calls the same show method
                // again.
                showTechnologySupportDialog()

                val pList = Constant.getPermissions()
                PermissionUtil.toGetPermission(pList, requireActivity())
            }
            R.id.person_private_protocol -> {
                val intent = Intent(requireContext(), ProtocolActivity::class.java)
                intent.putExtra(Constant.webTagKey, Constant.privateProtocol)
                startActivity(intent)
            }
            R.id.person_user_protocol -> {
                val intent = Intent(requireContext(), ProtocolActivity::class.java)
                intent.putExtra(Constant.webTagKey, Constant.userKey)
                startActivity(intent)
            }
            R.id.person_company_name_tx -> {
                // The loading dialog opened here is closed by the companies observer, or by
                // showCompanySwitchDialog on success.
                val activity = activity as MainActivity
                activity.showLoadingDialog(0)
                viewModel.getCompanies()
            }
            R.id.person_app_version -> {
                val activity = activity as MainActivity
                activity.showLoadingDialog(0)
                viewModel.getAppVersion()
            }
            R.id.person_logout_bt -> {
                // Logout sends the request, shows the success toast and opens the login screen
                // without waiting for a response, since the loginOut observer does nothing.
                viewModel.loginOut(MD5.getMD5Code(Constant.getAppSerectToken()))
                AndroidUtils.showToast(requireContext(), "退出成功")
                openActivity(LoginActivity::class.java)
            }
            R.id.person_cancel_account -> openActivity(CancelAccountActivity::class.java)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first entry of grantResults is checked, so a grant of the first permission
        // alone is enough to show the dialog.
        if (requestCode == Constant.getPermissionRequestCode()) {
            // grantResults is empty when the permission request was cancelled
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showTechnologySupportDialog()
            }
        }
    }

    /**
     * Created on the first call to showTechnologySupportDialog and reused by every later call.
     */
    var mTechnologySupportDialog: CommonDialog? = null

    /**
     * Builds the dialog and its listeners only once, so calling this repeatedly just shows the
     * same instance again. Tapping the code image decodes a bundled drawable and saves it to the
     * gallery, and the callback reports success or failure with a toast.
     */
    private fun showTechnologySupportDialog() {

        if (mTechnologySupportDialog == null) {
            mTechnologySupportDialog =
                CommonDialog(R.layout.dialog_technology_support, requireActivity(), Gravity.CENTER, null)

            mTechnologySupportDialog?.getView(R.id.dialog_chat_code_img)
                ?.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        AndroidUtils.saveImageToGallery(
                            requireContext(),
                            BitmapFactory.decodeResource(resources, R.drawable.youfeng_wechat_code_img),
                            object : SaveImageCallback {
                                override fun onSaveSuccess() {
                                    AndroidUtils.showToast(requireContext(), "图片已保存到相册")
                                }

                                override fun onSaveError(errorInfo: String) {
                                    AndroidUtils.showToast(requireContext(), "图片保存失败")
                                }
                            }
                        )
                    }
                })

            mTechnologySupportDialog?.getView(R.id.dialog_technology_cancel)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mTechnologySupportDialog?.dismiss()
                    }
                })
        }

        mTechnologySupportDialog?.show()
    }

    /**
     * These fields hold picker state across calls. The list is filled by the companies observer,
     * shown by the adapter and read by onItemClick and switchCompany using the stored position.
     */
    var mCompanySwitchDialog: CommonDialog? = null
    var mCompanySwitchRecycler: androidx.recyclerview.widget.RecyclerView? = null
    var mCompanySwitchAdapter: PersonCompanySwitchAdapter? = null
    var mCompanySwitchList = ArrayList<CompanyInfoBean>()

    /**
     * Inserts the personal account at index 0, with company id "0", the stored user name plus the
     * "（个人）" suffix, and singleUId as its user id. Because the companies observer clears the list
     * before each load, there is one personal entry per load. The dialog, recycler and adapter are
     * built on the first call only.
     */
    private fun showCompanySwitchDialog() {
        val activity = activity as MainActivity
        // Closes the loading dialog before the picker appears. The companies observer also hides
        // it right after this returns.
        activity.hideLoadingDialog()

        mCompanySwitchList.add(
            0,
            CompanyInfoBean(
                "0",
                SharedPrefs(requireContext(), "userInfo").getValue("uName", "").toString() + "（个人）",
                SharedPrefs(requireContext(), "userInfo").getValue("singleUId", 0) as Int
            )
        )

        if (mCompanySwitchDialog == null) {

            mCompanySwitchDialog = CommonDialog(
                R.layout.pop_person_company_switch,
                requireContext(),
                Gravity.BOTTOM,
                null
            )

            mCompanySwitchDialog?.getView(R.id.pop_person_company_switch_cancel)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mCompanySwitchDialog?.dismiss()
                    }
                })

            mCompanySwitchRecycler =
                mCompanySwitchDialog?.getView(R.id.pop_person_company_switch_recycler) as RecyclerView?
            mCompanySwitchRecycler?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            mCompanySwitchAdapter =
                PersonCompanySwitchAdapter(R.layout.adapter_person_company_switch, mCompanySwitchList)
            // Item taps on the picker are routed to this fragment's onItemClick.
            mCompanySwitchAdapter?.setOnItemClickListener(this)
            mCompanySwitchRecycler?.adapter = mCompanySwitchAdapter
        }

        mCompanySwitchDialog?.show()
    }

    /**
     * Confirmation dialog shown before switching, built once on the first call and reused
     * afterwards.
     */
    var mCompanySwitchNotifyDialog: CommonDialog? = null

    private fun showCompanySwitchNotifyDialog() {

        if (mCompanySwitchNotifyDialog == null) {
            mCompanySwitchNotifyDialog =
                CommonDialog(R.layout.dialog_company_switch_notify, requireContext(), Gravity.CENTER, null)

            mCompanySwitchNotifyDialog?.getView(R.id.dialog_company_switch_notify_cancel)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mCompanySwitchNotifyDialog?.dismiss()
                    }
                })

            // The start button shares the fragment's onClick, where its id leads to switchCompany.
            mCompanySwitchNotifyDialog?.getView(R.id.dialog_company_switch_notify_start)
                ?.setOnClickListener(this)
        }

        mCompanySwitchNotifyDialog?.show()
    }

    /**
     * Index into mCompanySwitchList of the last tapped picker entry, which switchCompany reads
     * when the switch is confirmed.
     */
    var switchPosition = 0

    /**
     * The confirmation only opens when the tapped entry's user id differs from the stored uId, but
     * the position is recorded either way. For example, with the list [personal, company A] while
     * on the personal account, tapping index 0 does nothing visible and tapping index 1 asks for
     * confirmation.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mCompanySwitchList[position].getUser_id() != SharedPrefs("userInfo").getUId()) {
            showCompanySwitchNotifyDialog()
        }

        switchPosition = position
    }

    /**
     * Sends the company id and name of the entry at switchPosition, which is "0" and the suffixed
     * user name for the personal entry. The switchCompany observer then applies the result and
     * closes the loading dialog opened here.
     */
    private fun switchCompany() {
        mCompanySwitchNotifyDialog?.dismiss()

        val activity = activity as MainActivity
        activity.showLoadingDialog(0)
        viewModel.switchCompany(
            mCompanySwitchList[switchPosition].getCompany_id(),
            mCompanySwitchList[switchPosition].getCompany_name()
        )
    }
}
