package com.zenlavo.nbox.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

/**
 * The parent of every screen's viewmodel. Screens without a viewmodel of their own use it as is, and
 * BaseActivity adds it to the screen's lifecycle as an observer.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver
