/*
 * Collects a nickname and avatar to complete an account profile, then sends the user on to the
 * next screen. The avatar can come from three places: the AccountInfoBean passed in the arguments,
 * a WeChat auth result delivered over EventBus, or a gallery image uploaded to OSS with
 * credentials the view model fetches. The `avatar` field is the state these paths share, and
 * saving is refused while it is empty. Saving chains two view-model calls: profile save, then
 * company lookup, whose result picks CompanyAccActivity or MainActivity before the host activity
 * finishes.
 */
package com.zenlavo.nbox.ui.fragment.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zenlavo.nbox.R
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.FragmentLoginPerfectInfoBinding
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.UploadSignatureBean
import com.zenlavo.nbox.event.WxGetInfoEvent
import com.zenlavo.nbox.listener.OnAsyncUpLoadListener
import com.zenlavo.nbox.ui.activity.CompanyAccActivity
import com.zenlavo.nbox.ui.activity.MainActivity
import com.zenlavo.nbox.util.AliYunManager
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.FileUtil
import com.zenlavo.nbox.util.PermissionUtil
import com.zenlavo.nbox.viewmodel.PerfectInfoViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class PerfectInfoFragment : BaseFragment<FragmentLoginPerfectInfoBinding, PerfectInfoViewModel>(),
    View.OnClickListener {

    /**
     * Signature response whose temporary credentials, bucket and object key drive the current
     * avatar upload.
     */
    private var uploadSignatureBean: UploadSignatureBean? = null
    private var accountInfoBean: AccountInfoBean? = null
    /**
     * Local path of the picked image, set in onActivityResult before the signature is requested;
     * the signature observer reads it both to preview and to upload.
     */
    private var filePath: String = ""
    private var fileName: String = ""
    /**
     * Remote avatar URL or uploaded directory sent on save; an empty string means no avatar yet.
     */
    private var avatar: String = ""

    /**
     * Matched in onActivityResult to recognise the gallery pick started by toSetLocalImg.
     */
    private val photoRequestCode = 102

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_login_perfect_info
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // Registration lets wxGetInfoCallBack receive events and is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        getLocalData()
    }

    // Only handle the auth result when the WeChat request was started from this screen
    @Subscribe
    fun wxGetInfoCallBack(event: WxGetInfoEvent) {
        if (Constant.getSavedWxState() == Constant.getWxStateKey()) {
            viewModel!!.toGetWxInfo(event.code)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun getLocalData() {
        // Prefills only when the bean is present; empty avatar or nickname values are skipped, so
        // the default image and empty field stay.
        if (arguments?.getParcelable<AccountInfoBean>("accountbeandetail") != null) {
            accountInfoBean = arguments?.getParcelable("accountbeandetail")
            accountInfoBean?.let {
                if (it.avatar != "") {
                    avatar = it.avatar
                    loadImg(it.avatar)
                }
                if (it.nickname != "") {
                    binding.nicknameEt.setText(it.nickname)
                }
            }
        }
    }

    override fun initListener() {
        binding.perfectWxImg.setOnClickListener(this)
        binding.saveNicknameBt.setOnClickListener(this)
        binding.headerImg.setOnClickListener(this)

        // A non-empty company list goes to CompanyAccActivity as an extra, otherwise MainActivity
        // opens; both paths finish the host activity so back does not return here.
        viewModel!!.mGetCompaniesLiveData.observe(this, Observer {
            if (it == null || it.code != Constant.getSuccessCode()) {
                AndroidUtils.showToast(requireContext(), it?.msg)
                return@Observer
            }
            if (it.data.isNotEmpty()) {
                val intent = Intent(
                    requireContext(), CompanyAccActivity::class.java
                )
                intent.putParcelableArrayListExtra("companies", it.data as ArrayList<out Parcelable>)
                startActivity(intent)
            } else {
                openActivity(MainActivity::class.java)
            }
            activity?.finishAfterTransition()
        })

        // On a valid signature the local file is previewed at once, then uploaded with the
        // returned credentials; `avatar` keeps its previous value until the upload succeeds.
        viewModel!!.mAvatarSignatureLiveData.observe(this, Observer {
            if (it == null || it.code != Constant.getSuccessCode()) {
                return@Observer
            }

            loadImg(filePath)

            uploadSignatureBean = it.data
            val bean = it.data
            val ossUploader = AliYunManager(
                activity,
                bean.accessKeyId,
                bean.accessKeySecret,
                bean.securityToken,
                bean.endpoint
            )
            ossUploader.asyncUpLoad(
                bean.bucket,
                bean.objectKey,
                filePath,
                bean.endpoint,
                object : OnAsyncUpLoadListener {
                    override fun onProgress(
                        request: PutObjectRequest,
                        currentSize: Long,
                        totalSize: Long,
                        progress: Long
                    ) {

                    }

                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, directory: String) {
                        // The uploaded directory becomes the avatar value that toSaveNickName
                        // sends.
                        avatar = directory
                    }

                    override fun onFailure(
                        request: PutObjectRequest,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // If the fragment is no longer attached, no message is shown; otherwise
                        // the toast is posted to the UI thread.
                        val act = activity ?: return
                        act.runOnUiThread {
                            AndroidUtils.showToast(act, "头像上传失败，请重试")
                        }
                    }
                }
            )
        })

        // A successful profile save triggers the company query handled by the
        // mGetCompaniesLiveData observer.
        viewModel!!.mPerfectInfoLiveData.observe(this, Observer {
            if (it == null || it.code != Constant.getSuccessCode()) {
                AndroidUtils.showToast(requireContext(), it?.msg)
                return@Observer
            }
            viewModel!!.getCompanies()
        })

        // A null response is ignored silently, while an error code shows its message.
        viewModel!!.mGetWxInfoLiveData.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            if (it.code != Constant.getSuccessCode()) {
                AndroidUtils.showToast(requireContext(), it.msg)
                return@Observer
            }
            // WeChat data overwrites both the avatar and any nickname the user typed.
            avatar = it.data.avatar
            binding.nicknameEt.setText(it.data.nickname)
            loadImg(it.data.avatar)
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.perfect_wx_perfect_info -> toWxGetInfo()
            R.id.perfect_info_header_img -> toSetLocalImg()
            R.id.perfect_info_save_nickname_bt -> toSaveNickName()
        }
    }

    private fun toSetLocalImg() {
        // With permission granted, the system picker opens for images and returns through
        // onActivityResult; otherwise permissions are requested and the picker is not opened on
        // this tap.
        if (PermissionUtil.checkPermission(Constant.getCameraPermissions(), requireActivity())) {
            val intent = Intent("android.intent.action.PICK", null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, photoRequestCode)
        } else {
            PermissionUtil.toGetPermission(Constant.getStoragePermissions(), requireActivity())
        }
    }

    private fun toSaveNickName() {
        val nickname = binding.nicknameEt.text.toString()
        // An empty nickname stops the save before the avatar is checked.
        if (nickname == "") {
            AndroidUtils.showToast(requireContext(), "\u8bf7\u8f93\u5165\u7724\u79f0")
            return
        }
        if (avatar != null) {
            if (avatar == "") {
                AndroidUtils.showToast(requireContext(), "请选择头像并上传")
            } else {
                // Sex and age come from the bean passed in arguments, so that bean must be present
                // when saving with an avatar.
                viewModel!!.toSaveAvatarNickName(
                    nickname,
                    avatar,
                    accountInfoBean!!.sex,
                    accountInfoBean!!.age,
                    ""
                )
            }
        } else {
            AndroidUtils.showToast(requireContext(), "请选择头像")
        }
    }

    private fun loadImg(path: String) {
        // Glide crops to a circle whether the path is a remote URL or a local file path.
        val options = RequestOptions.bitmapTransform(CircleCrop())

        Glide.with(this).load(path).apply(options).into(binding.headerImg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the gallery request is handled; a cancelled pick leaves data null and nothing
        // changes.
        if (requestCode == photoRequestCode) {
            val uri: Uri? = data?.data
            if (uri != null) {
                filePath = FileUtil.getFilePathByUri(activity, uri)
                // The signature is requested only when the URI resolves to a non-empty file path.
                if (filePath.isNotEmpty() && filePath != "") {
                    fileName = FileUtil.getFileRealNameFromUri(activity, uri)
                    toUploadImg(fileName)
                }
            }
        }
    }

    private fun toUploadImg(fileName: String) {
        // The signature response arrives in mAvatarSignatureLiveData, which performs the actual
        // upload.
        viewModel!!.toGetAvatarSignature(fileName)
    }

    private fun toWxGetInfo() {
        val req = SendAuth.Req()
        // The state key is saved before sending, so wxGetInfoCallBack accepts only results of
        // requests started here.
        Constant.saveWxState(Constant.getWxStateKey())
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        // When wxApi is null, no auth request is sent and nothing else happens.
        NBoxApplication.wxApi?.sendReq(req)
    }
}
