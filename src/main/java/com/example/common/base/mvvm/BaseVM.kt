/*
 * Base ViewModel that passes UI signals to observers as integer codes on two LiveData streams and
 * runs coroutines in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.example.common.base.mvvm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseVM : ViewModel() {
    private val mProgressDialogLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    fun getProgressDialogLiveData(): MutableLiveData<Int> = mProgressDialogLiveData

    /**
     * Page-state codes; StateViewModel assigns value directly, so those calls must be made on the
     * main thread.
     */
    private val mPageEventLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    fun getPageEventLiveData(): MutableLiveData<Int> = mPageEventLiveData

    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(block = block)
    }

    // 1 = 显示进度对话框
    fun showDialog() {
        // postValue allows any thread; several quick posts deliver only the last code.
        getProgressDialogLiveData().postValue(1)
    }

    // 2 = 关闭进度对话框
    fun dismissDialog() {
        getProgressDialogLiveData().postValue(2)
    }

    /**
     * 带上下文的调度器转移
     */
    suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T {
        // Returns block's result to the suspended caller, which resumes on its own dispatcher.
        return withContext(Dispatchers.IO, block)
    }

    // 页面状态
    var state = -1
    private val mPageNum: HashMap<String, Int> by lazy { HashMap() }
}
