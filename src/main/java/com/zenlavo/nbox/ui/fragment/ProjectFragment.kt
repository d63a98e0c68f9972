/*
 * Hosts three project list pages in a ViewPager that is kept in step with a top tab bar, and shows
 * an empty-state layout whenever the visible page reports a list size of zero. It also sets the
 * upload icon from the file database's lists, both on each UploadEvent and on every resume. It
 * registers with EventBus in onStart and unregisters in onStop, so events only arrive while the
 * fragment is started; onResume re-reads the upload state to cover events missed while stopped.
 * Child pages are addressed purely by index, so the order of mTabList and mFragments must stay the
 * same as the casts in refreshFragment, onPageSelected and notifyRefreshFragment.
 */
package com.zenlavo.nbox.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.ProjectBinding
import com.zenlavo.nbox.database.FileDBManager
import com.zenlavo.nbox.entity.TabBean
import com.zenlavo.nbox.event.MainRefreshEvent
import com.zenlavo.nbox.event.UploadEvent
import com.zenlavo.nbox.ui.activity.CreateProjectActivity
import com.zenlavo.nbox.ui.activity.PlacementUploadActivity
import com.zenlavo.nbox.ui.activity.SearchProjectActivity
import com.zenlavo.nbox.ui.fragment.project.JoinProjectFragment
import com.zenlavo.nbox.ui.fragment.project.MyProjectFragment
import com.zenlavo.nbox.ui.fragment.project.RecentProjectFragment
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ProjectViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 项目界面
 */
class ProjectFragment : BaseFragment<ProjectBinding, ProjectViewModel>(), View.OnClickListener,
    ViewPager.OnPageChangeListener,
    OnTabSelectListener, OnRefreshListener {
    /**
     * Tab entries whose order must match mFragments: position 0, 1 and 2 label the recent, own and
     * joined pages.
     */
    private var mTabList = ArrayList<CustomTabEntity>()
    /**
     * Page fragments indexed by tab position; entries can be replaced by restored instances in the
     * adapter's instantiateItem.
     */
    private var mFragments = ArrayList<Fragment>()

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_project
    }

    override fun initVariableId(): Int {
        // ViewModel 在布局中绑定的变量 id
        return 1
    }

    /**
     * initMyView runs from here, so the tabs and pages exist before onResume reads mFragments.
     */
    override fun initData() {
        super.initData()
        initMyView()
    }

    override fun initListener() {
        binding.topTabLayout.setOnTabSelectListener(this)
        binding.searchImage.setOnClickListener(this)
        binding.createProjectImage.setOnClickListener(this)
        binding.projectViewPager.addOnPageChangeListener(this)
        binding.noProjectDetailLayout.setOnClickListener(this)
    }

    /**
     * 监听UploadEvent，并在相应地方调用
     * @param event 上传状态值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadState(event: UploadEvent) {
        // Picks the icon state: an empty or null file list shows the uploaded image. With
        // auto-upload on, the uploaded image is shown only if the uploading list and the
        // not-uploaded list are both non-null and empty; otherwise the uploading image spins. With
        // auto-upload off, the uploading image is shown without animation.
        val fileBeans = FileDBManager.getInstance().getFileList()
        if (fileBeans != null && fileBeans.isNotEmpty()) {
            if (SharedPrefs("userInfo").getUploadSwitch()) {
                //开启自动上传,判断点位列表
                val uploadingList = FileDBManager.getInstance().getUploadingFileList()
                // A null uploading list does not count as empty, so it falls through to the
                // spinning uploading state.
                if (uploadingList != null && uploadingList.size == 0) {
                    //判断一共需要上传的列表，如果等于0，说明已经上传完成
                    val waitList = FileDBManager.getInstance().getNoUploadFileList()
                    if (waitList != null && waitList.size == 0) {
                        //清除动画，替换图片
                        binding.createProjectImage?.clearAnimation()
                        binding.createProjectMidImage?.visibility = View.GONE
                        binding.createProjectImage.setImageResource(R.mipmap.upload_uploaded_img)
                        // Returning here keeps the spinning branch below from overwriting the
                        // finished state.
                        return
                    }
                }
                binding.createProjectImage.setImageResource(R.mipmap.upload_uploading_img)
                // The animation is started only when none is attached, so repeated events do not
                // restart the spin from its beginning.
                if (binding.createProjectImage.animation == null) {
                    val out =
                        AnimationUtils.loadAnimation(requireContext(), R.anim.loading_view_out)
                    out?.interpolator = LinearInterpolator()
                    binding.createProjectImage.startAnimation(out)
                }
                binding.createProjectMidImage?.visibility = View.VISIBLE
            } else {
                binding.createProjectImage.setImageResource(R.mipmap.upload_uploading_img)
                // Setting the animation to null removes it without calling clearAnimation, so the
                // view is left in its static uploading look.
                binding.createProjectImage.animation = null
                binding.createProjectMidImage?.visibility = View.VISIBLE
            }

        } else {
            binding.createProjectImage.setImageResource(R.mipmap.upload_uploaded_img)
            binding.createProjectImage?.clearAnimation()
            binding.createProjectMidImage?.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop; registering twice without that pairing
        // would make EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // A fresh UploadEvent recomputes the icon, because any events posted while the fragment
        // was stopped were not delivered.
        uploadState(UploadEvent())
        // Re-checks the empty state for the visible page, since its list may have changed while
        // another screen was shown.
        refreshFragment(binding.projectViewPager.currentItem)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化Tabs和viewPager
     */
    private fun initMyView() {
        mTabList.add(TabBean("最近"))
        mTabList.add(TabBean("我的"))
        mTabList.add(TabBean("参与"))
        binding.topTabLayout.setTabData(mTabList)
        //viewPager
        mFragments.add(RecentProjectFragment())
        mFragments.add(MyProjectFragment())
        mFragments.add(JoinProjectFragment())
        // FragmentPagerAdapter on childFragmentManager keeps each page fragment attached once
        // created, so the casts to concrete page types stay valid while the pager exists.
        binding.projectViewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {

                override fun getItem(position: Int): Fragment {
                    // Returns the instance held in mFragments; instantiateItem below swaps in any
                    // page the fragment manager restored.
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // A page restored by the fragment manager replaces the entry in mFragments,
                    // so later calls reach the instance that is actually attached.
                    val fragment = super.instantiateItem(container, position) as Fragment
                    mFragments[position] = fragment
                    return fragment
                }

            }
    }

    /**
     * 点击监听
     * @param v View
     */
    override fun onClick(v: View?) {
        // Clicks are matched by view id; the no-project branch checks the stored identity, where 5
        // and 6 get a toast and any other value opens the create screen for a result.
        when (v?.id) {
            R.id.project_top_create_project -> {
                openActivity(PlacementUploadActivity::class.java)
            }

            R.id.project_search_start_search -> {
                openActivity(SearchProjectActivity::class.java)
            }

            R.id.project_if_detail_no_has_create_project -> {
                when (SharedPrefs("userInfo").getIdentity()) {
                    5, 6 -> {
                        AndroidUtils.showToast(requireContext(), "暂无创建权限")
                    }

                    else -> {
                        // Constant.CREATE_PROJECT_REQUEST_CODE identifies this launch when the
                        // result comes back.
                        startActivityForResult(
                            Intent(
                                requireContext(),
                                CreateProjectActivity::class.java
                            ), Constant.CREATE_PROJECT_REQUEST_CODE
                        )
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {}

    /**
     * tabLayout切换监听
     * @param position
     */
    override fun onTabSelect(position: Int) {
        // Changing currentItem also fires onPageSelected when the page differs, which moves the
        // tab indicator back to the same position.
        binding.projectViewPager.currentItem = position
        refreshFragment(position)
    }

    /**
     * 根据当前页的列表数量刷新暂无项目显示
     * @param position Int
     */
    private fun refreshFragment(position: Int) {
        // Each position is cast to its own page type to read getListSize; a position outside 0 to
        // 2 matches no branch and changes nothing.
        when (position) {
            0 -> {
                refreshView((mFragments[position] as RecentProjectFragment).getListSize())
            }

            1 -> {
                refreshView((mFragments[position] as MyProjectFragment).getListSize())
            }

            2 -> {
                refreshView((mFragments[position] as JoinProjectFragment).getListSize())
            }
        }
    }

    private fun refreshView(size: Int?) {
        // Only a size of exactly 0 shows the empty-state layout; null or any positive count hides
        // it.
        if (size == 0) {
            binding.noProjectLayout.visibility = View.VISIBLE
        } else {
            binding.noProjectLayout.visibility = View.GONE
        }
    }

    override fun onTabReselect(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps the tab bar in step when the user swipes, then updates the empty state in the same way
     * as refreshFragment.
     */
    override fun onPageSelected(position: Int) {
        binding.topTabLayout.currentTab = position
        when (position) {
            0 -> {
                refreshView((mFragments[position] as RecentProjectFragment).getListSize())
            }

            1 -> {
                refreshView((mFragments[position] as MyProjectFragment).getListSize())
            }

            2 -> {
                refreshView((mFragments[position] as JoinProjectFragment).getListSize())
            }
        }
    }

    /**
     * 当子fragment中刷新数据时，联动主页面显示或隐藏暂无项目背景
     * @param model Int
     * @param size Int
     */
    fun notifySize(model: Int, size: Int) {
        // A report changes the empty-state layout only when model equals the current page index;
        // for example model 1 with size 0 while page 0 is showing is ignored.
        if (model == binding.projectViewPager.currentItem) {
            refreshView(size)
        }
    }

    /**
     * 刷新数据
     * @param event MainRefreshEvent
     */
    @Subscribe
    fun notifyRefreshFragment(event: MainRefreshEvent) {
        (mFragments[0] as RecentProjectFragment).refreshUI()
        (mFragments[1] as MyProjectFragment).getData()
        (mFragments[2] as JoinProjectFragment).getData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
