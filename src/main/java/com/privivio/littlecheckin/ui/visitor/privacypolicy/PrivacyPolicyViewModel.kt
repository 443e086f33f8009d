/*
 * load first asks the repository for the remote policy. Each text it emits is posted to
 * privacyPolicy. If that request fails, loadLocal reads the stored copy instead. Both run on the
 * io scheduler, which is why the values are posted with postValue.
 */
package com.privivio.littlecheckin.ui.visitor.privacypolicy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privivio.littlecheckin.data.privacypolicy.PrivacyPolicyRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The school's visitor privacy policy (markdown): fetched from the server, or the copy stored by
 * the last fetch when the server cannot be reached.
 */
class PrivacyPolicyViewModel(private val privacyPolicyRepository: PrivacyPolicyRepository) : ViewModel() {
    val privacyPolicy = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun load(organizationId: String) {
        // Every text loadRemote emits is posted, and only an error, not an empty answer, triggers
        // the local fallback.
        privacyPolicyRepository.loadRemote(organizationId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it, "privacyPolicyRepository.loadRemote onError()")
                    loadLocal()
                },
                onNext = { privacyPolicy.postValue(it) }
            )
            .addTo(compositeDisposable)
    }

    private fun loadLocal() {
        // If the stored copy also fails, only a log line is written and nothing is posted.
        privacyPolicyRepository.local
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it, "privacyPolicyRepository.local onError()") },
                onSuccess = { privacyPolicy.postValue(it.content) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Cancels any remote or local load still running once the screen's ViewModel is discarded.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
