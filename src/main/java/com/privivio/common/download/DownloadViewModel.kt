package com.privivio.common.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.DownloadResource

/**
 * Downloads a file into the public Pictures/PriviVio folder; downloadResult tells LOADING, then
 * SUCCESS with the file's path or ERROR with the message.
 */
class DownloadViewModel(val okHttpClient: OkHttpClient) : ViewModel() {
    val downloadResult = MutableLiveData<DownloadResource>()

    fun download(url: String?) {
        viewModelScope.launch { unnamed.download(this@DownloadViewModel, url) }
    }
}
