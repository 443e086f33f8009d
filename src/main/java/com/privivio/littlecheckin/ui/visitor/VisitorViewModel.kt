/*
 * Keeps the visitor screen's sign-in list current. At creation it reads the stored visitors once,
 * then listens for sign-in/out events. A local event rebuilds the list from the cached visitors,
 * while any other event fetches them again from the server. Each path ends in loadPending, which
 * fetches the unsent records and posts both LiveData values. Every subscription, including the
 * ones the activity adds, shares compositeDisposable, which onCleared disposes.
 */
package com.privivio.littlecheckin.ui.visitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.data.preferences.PreferenceSubscription
import com.privivio.littlecheckin.data.signinout.LocalSignInOutEvent
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRepository
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription
import com.privivio.littlecheckin.data.visitor.VisitorData
import com.privivio.littlecheckin.data.visitor.VisitorRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import unnamed.TrueTimeClock

/**
 * signInOutSubscription is a plain constructor parameter, not a property, so it is reachable only
 * from init.
 */
class VisitorViewModel(
  val organizationData: OrganizationData,
  private val visitorRepository: VisitorRepository,
  private val signInOutRepository: SignInOutRepository,
  signInOutSubscription: SignInOutSubscription,
  val api: API,
  val preferenceSubscription: PreferenceSubscription,
  val trueTime: TrueTimeClock
) : ViewModel() {
  /**
   * Holds only the records not yet sent, while signInOuts holds those records followed by one
   * entry per visitor.
   */
  val pendingSignInOuts = MutableLiveData<List<SignInOut>>()
  val signInOuts = MutableLiveData<List<SignInOut>>()
  /**
   * The id is read on the first access to value and then cached, so later changes to the stored
   * organization are not picked up.
   */
  private val schoolId = lazy { organizationData.load().id }
  /**
   * Cache of the last list from getAll or loadRemote; it starts empty, so a local event before the
   * first load yields only pending records.
   */
  private var visitors = listOf<VisitorData>()
  val compositeDisposable = CompositeDisposable()

  init {
    visitorRepository.getAll()
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          Timber.e(it, "visitorRepository.all onError()")
        },
        onSuccess = { visitorsData ->
          Timber.d("visitorRepository.all onNext() called")
          visitors = visitorsData

          loadPending(visitors)
        }
      )
      .addTo(compositeDisposable)

    // There is no subscribeOn here, so these handlers run on whatever thread emits the event.
    signInOutSubscription.subject
      .subscribeBy(
        onError = {
        },
        onComplete = {
        },
        onNext = {
          Timber.d("onNext() called with: signInOutEvent = [${it}]")
          when (it) {
            is LocalSignInOutEvent -> {
              // Rebuilds the list from the cached visitors without a network call.
              loadPending(visitors)
            }
            else -> {
              // Any other event type triggers a full remote reload.
              refresh()
            }
          }
        }
      )
      .addTo(compositeDisposable)
  }

  override fun onCleared() {
    Timber.d("onCleared() called")
    // Also disposes the TrueTime and authentication subscriptions that VisitorActivity added.
    compositeDisposable.dispose()
  }

  fun refresh() {
    Timber.d("refresh() called")
    // Each emission replaces the visitor cache and rebuilds the lists.
    visitorRepository.loadRemote(schoolId.value)
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          Timber.e(it, "visitorRepository.loadRemote onError()")
        },
        onComplete = {
        },
        onNext = {
          Timber.d("visitorRepository.loadRemote onNext() called")
          visitors = it.visitorData

          loadPending(visitors)
        }
      )
      .addTo(compositeDisposable)
  }

  private fun loadPending(visitorData: List<VisitorData>) {
    Timber.d("loadPending() called with: visitorData = $visitorData")
    // For example, 2 pending records and 3 visitors post a list of 5, with the 2 pending records
    // first.
    signInOutRepository.getAllPendingSignInOuts()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
        },
        onSuccess = { pendingList ->
          pendingSignInOuts.postValue(pendingList)
          // The day's list: records not yet sent first, then the visitors the server holds.
          signInOuts.postValue(pendingList + visitorData.map { SignInOut(schoolId.value, it) })
        }
      )
      .addTo(compositeDisposable)
  }
}
