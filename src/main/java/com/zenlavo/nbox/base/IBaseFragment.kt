package com.zenlavo.nbox.base

/**
 * 基类定义通用的接口
 */

interface IBaseFragment {
    /**
     * 初始化参数
     */
    fun initParam()

    /**
     * 初始化数据
     */
    fun initData()

    /**
     * 初始化界面观察者的监听
     */
    fun initViewObservable()

    /**
     * 刷新页面重新加载数据
     */
    fun onContentReload()
}
