package com.privivio.littlecheckin.ui.visitor.newvisitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroom.ClassroomRepository
import com.privivio.littlecheckin.data.organization.Organization
import com.privivio.littlecheckin.data.signinout.SignInOutRepository
import com.privivio.littlecheckin.data.visitor.VisitorData
import com.privivio.littlecheckin.data.visitor.VisitorRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the staff list for the new-visitor form and the result of the NRIC lookup made on submit.
 * Every subscription goes into compositeDisposable and ends in onCleared.
 */
class NewVisitorViewModel(
    @JvmField val classroomRepository: ClassroomRepository,
    @JvmField val visitorRepository: VisitorRepository,
    @JvmField val signInOutRepository: SignInOutRepository
) : ViewModel() {
    lateinit var organization: Organization
    val classrooms = MutableLiveData<List<Classroom>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Posted by VisitorsLoadedHandler: the visitor of today with the entered NRIC who has not
     * signed out yet, or null when the NRIC is new (a sign-in).
     */
    val signedInVisitor = MutableLiveData<VisitorData?>()
    @JvmField
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
