/*
 * Base for screens built on data binding and a ViewModel. onCreate runs a fixed sequence: it
 * registers with ActivityStack, inflates the layout id from initContentView through
 * DataBindingUtil, and resolves the ViewModel class from the subclass's second type argument. It
 * then binds that ViewModel under the id from initVariableId and makes it observe the lifecycle.
 * Only after that does it call the initParam, initToolbar, initData, initViewObservable and
 * initListener hooks, so binding and viewModel are ready inside them. onDestroy dismisses the
 * loading dialog, unbinds, and unregisters from EventBus.
 */
package com.zenlavo.nbox.base

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.zenlavo.nbox.R
import com.zenlavo.nbox.event.PlacementNoFoundEvent
import com.zenlavo.nbox.ui.activity.LookBackActivity
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.DialogUtil
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity<V : ViewDataBinding,VM : BaseViewModel> : AppCompatActivity(), IBaseFragment {
    protected lateinit var binding: V
    protected val mBinding: V get() = binding
    /**
     * This holds the BR id from initVariableId, which refreshLayout reuses to bind the ViewModel
     * again.
     */
    private var viewModelId = 0
    //注入自定义的ViewModel
    protected lateinit var viewModel: VM
    private var loadingDialog: Dialog? = null
    private var rotateAnimation: Animation? = null
    //未找到播放源的dialog
    var mPlacementNoFoundDialog: CommonDialog? = null

    fun showLoadingDialog(duration: Int) {
        // Any earlier dialog is dismissed first, so at most one loading dialog is tracked at a
        // time.
        loadingDialog?.dismiss()
        loadingDialog = DialogUtil.createLoadingDialog(this,"加载中",duration,this)
        loadingDialog?.show()
    }
    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    abstract fun initContentView(savedInstanceState: Bundle?): Int

    open fun initToolbar() {

    }
    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    abstract fun initVariableId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityStack.setCurrentActivity(this);
        ActivityStack.push(this);
        // Window features must be requested before content is set, and content is only set later,
        // in initViewDataBinding.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        //页面数据初始化方法
        initParam()
        //私有的初始化Databinding和ViewModel方法
        initViewDataBinding(savedInstanceState)
        initToolbar()
        initData()
        initViewObservable()
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initListener()
        //注册订阅者
        EventBus.getDefault().register(this)
        // LookBackActivity keeps its own status bar handling and skips the immersive setup.
        if (this !is LookBackActivity) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.NBox_theme_main_color).init()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        ActivityStack.setCurrentActivity(this);
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity's window still
        // exists.
        hideLoadingDialog()
        super.onDestroy()
        binding.unbind()
        EventBus.getDefault().unregister(this)
    }

    override fun initParam() {}

    /**
     * 注入绑定
     */
    private fun initViewDataBinding(savedInstanceState: Bundle?) {
        val layoutResId = initContentView(savedInstanceState)
        //私有的初始化Databinding和ViewModel方法
        binding = DataBindingUtil.setContentView(this,layoutResId)
        viewModelId = initVariableId()
        binding.setLifecycleOwner(this)
        val modelClass : Class<VM>
        // For class Foo : BaseActivity<FooBinding, FooViewModel>, this type is parameterized, and
        // index 1 gives FooViewModel. For Bar : Foo, the superclass Foo is not parameterized, so
        // Bar falls back to BaseViewModel.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            modelClass = type.actualTypeArguments[1] as Class<VM>
        } else {
            modelClass = BaseViewModel::class.java as Class<VM>
        }
        // The ViewModel is scoped to this activity's ViewModelStore, so the same instance is
        // returned after a configuration change.
        viewModel = createViewModel(this, modelClass)
        //关联ViewModel
        binding.setVariable(viewModelId, viewModel)
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(viewModel)
    }

    override fun initData() {

    }

    override fun initViewObservable() {
    }

    open fun initListener() {
    }

    override fun onContentReload() {

    }

    /**
     * 刷新布局
     */
    fun refreshLayout() {
        // Setting the same variable again makes the binding re-read the ViewModel's values.
        binding.setVariable(viewModelId, viewModel)
    }

    /**
     * 创建ViewModel
     */
    private fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>): T {
        return ViewModelProvider(activity as ViewModelStoreOwner).get(cls)
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    fun startActivity(clz: Class<*>?) {
        startActivity(Intent(this, clz))
    }

    fun openActivity(clz: Class<*>?) = startActivity(clz)

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, clz)
        // A null bundle starts the activity with no extras.
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }
    /**
     * 显示正常布局
     *
     * @param view contentView
     */
    protected fun showNormalLayout(view: View?) {}
    /**
     * 显示没有数据的布局
     *
     * @param target contentView
     * @param text   缺省页消息文本
     * @param imgId  缺省页图片
     * @param reload 是否显示重新加载按钮
     */
    protected fun showEmptyLayout(target: View?, text: String?, imgId: Int, reload: Boolean) { }

    @Subscribe
    fun onPlacementNoFound(event: PlacementNoFoundEvent) {
        // The event is only logged here.
        Log.d("---", "onPlacementNoFound: $event");
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch goes through the keyboard helper before normal dispatch continues.
        AndroidUtils.hideKeyboardOnTouch(this, ev, null)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each call resets the configuration to defaults. For example, a system font scale of 1.3
     * becomes 1.0, so text sizes ignore the user's font setting.
     */
    override fun getResources(): Resources? {
        val resources: Resources = super.getResources()
        val configuration: Configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }
}
