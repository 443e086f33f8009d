/*
 * Authenticates a school code against the API passed in and publishes the outcome on loginResult.
 * Each request runs on the io scheduler, delivers on the main thread and is tracked in disposables
 * until onCleared. A response with a body saves the organization and stores the new country. The
 * result is LOADING when the country changed after a logout and SUCCESS otherwise. A missing body
 * or a stream error produces ERROR.
 */
package com.privivio.littlecheckin.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.network.APICountry
import com.privivio.littlecheckin.data.organization.OrganizationData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

import unnamed.LoadStatus
import unnamed.Resource

class LoginViewModel(
    val appSettingsData: AppSettingsData,
    val organizationData: OrganizationData,
    val singaporeAPI: API,
    val chinaAPI: API,
) : ViewModel() {
    /**
     * Only written from main-thread callbacks through observeOn, which is why assigning `.value`
     * directly is allowed.
     */
    val loginResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    private val disposables = CompositeDisposable()

    /**
     * Disposing cancels requests still in flight, so no callback writes to loginResult after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        Timber.d("onCleared() called")

        disposables.dispose()
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones, so two quick taps send
     * two requests, and each one posts a result.
     */
    fun login(
        apiCountry: APICountry,
        api: API,
        schoolCode: String
    ) {
        disposables += api.authenticateSchool(
            schoolCode,
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { response ->
                    Timber.d("login() onNext() called with: response = [$response]")

                    val previousCountry = appSettingsData.apiCountry

                    response.body()?.let { organization ->
                        organizationData.save(organization)

                        appSettingsData.apiCountry = apiCountry

                        // previousCountry is read before the overwrite. For example, stored
                        // SINGAPORE, login with CHINA and didLogOut true gives LOADING; login with
                        // SINGAPORE again gives SUCCESS.
                        loginResult.value = if (appSettingsData.apiCountry != previousCountry && appSettingsData.didLogOut) {
                            Resource(LoadStatus.LOADING, true, null)
                        } else {
                            Resource(LoadStatus.SUCCESS, true, null)
                        }
                    } ?: let {
                        // A response without a body leaves the organization and the country
                        // unchanged and reports the fixed message "Error".
                        loginResult.value =
                            Resource(LoadStatus.ERROR, null, "Error")
                    }
                },
                onError = {
                    val message = it.localizedMessage
                    Timber.e(it, "login() onError()")

                    loginResult.value =
                        Resource(LoadStatus.ERROR, null, message)
                },
                onComplete = {
                    Timber.d("login() onComplete()")
                }
            )
    }
}
