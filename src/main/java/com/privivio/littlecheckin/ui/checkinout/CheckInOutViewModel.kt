/*
 * Keeps the check-in/out screen's photo path, temperature, remarks and loaded classroom attendance
 * across activity recreation. Both feature flags are read once, at construction, from the saved
 * organization, and the subscriptions in compositeDisposable are disposed only in onCleared.
 */
package com.privivio.littlecheckin.ui.checkinout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.privivio.littlecheckin.data.classroom.ClassroomRepository
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.organization.OrganizationData
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import unnamed.isTrue

class CheckInOutViewModel(
    val classroomRepository: ClassroomRepository,
    val classroomAttendanceRepository: ClassroomAttendanceRepository,
    val workManager: WorkManager,
    organizationData: OrganizationData
) : ViewModel() {
    var photoFilePath: String? = null
    var temperature: String? = null
    var remarks: String? = null
    val attendanceLiveData = MutableLiveData<ClassroomAttendanceDTO>()

    /**
     * A null enableHealthDeclaration counts as disabled.
     */
    val healthDeclarationEnabled = organizationData.load().enableHealthDeclaration?.isTrue() ?: false
    val safeEntryEnabled = !organizationData.load().safeEntryUrl.isNullOrBlank()

    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        Timber.d("onCleared() called")
        compositeDisposable.dispose()
    }
}
