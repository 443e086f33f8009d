/*
 * Holds the state of the health declaration screen: the parsed check-in or sign-in record, the raw
 * travel declaration answers and the check-in type. From the organization's stored settings it
 * works out whether the declaration and SafeEntry sections are shown. It also stores a visitor
 * sign-in and queues its upload.
 */
package com.privivio.littlecheckin.ui.healthdeclaration

import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.data.signin.SignInWorker
import com.privivio.littlecheckin.data.signinout.LocalSignInOutEvent
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRepository
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import unnamed.CheckInType
import unnamed.isTrue

class HealthDeclarationViewModel(
    val classroomAttendanceRepository: ClassroomAttendanceRepository,
    val signInOutRepository: SignInOutRepository,
    val workManager: WorkManager,
    private val signInOutSubscription: SignInOutSubscription,
    private val organizationData: OrganizationData
) :
    ViewModel() {

    lateinit var checkInOut: CheckInOut
    var signInOut: SignInOut? = null
    var travelDeclarationResponses: String? = null
    /**
     * Defaults to CHECK_IN; the activity sets it while parsing its extras, and
     * isHealthDeclarationEnabled reads it on every access.
     */
    var checkInType: CheckInType = CheckInType.CHECK_IN

    /** Stores the visitor's sign-in and queues SignInWorker to send it, as SignInOutViewModel does. */
    fun signIn(signInOut: SignInOut) {
        val oneTimeWorkRequest = SignInWorker.getOneTimeWorkRequest(signInOut, travelDeclarationResponses)
        // The request id is written onto the record before it is saved, so the stored sign-in
        // carries the id of the work that sends it.
        signInOut.signInWorkRequestId = oneTimeWorkRequest.id.toString()
        signInOutRepository.signIn(signInOut)
        workManager.enqueue(oneTimeWorkRequest)
        // Emitted only after the record is saved and the work is queued.
        signInOutSubscription.subject.onNext(LocalSignInOutEvent())
    }
    val isSafeEntryEnabled: Boolean
    val safeEntryUrl: String?


    init {
        // True only for a URL that is neither null nor blank; a URL of only whitespace is still
        // kept in safeEntryUrl while this stays false.
        isSafeEntryEnabled = !organizationData.load()
            .safeEntryUrl.isNullOrBlank()
        safeEntryUrl = organizationData.load().safeEntryUrl
    }

    val isHealthDeclarationEnabled: Boolean
        get() {

            // Recomputed from the current settings on every read: check-ins use
            // enableHealthDeclaration, sign-ins use the visitor flag, and a null flag counts as
            // disabled.
            return if (checkInType == CheckInType.CHECK_IN) {
                organizationData.load()
                    .enableHealthDeclaration
                    ?.isTrue() ?: false
            } else {
                organizationData.load()
                    .enableHealthDeclarationVisitor
                    ?.isTrue() ?: false
            }
        }
}
