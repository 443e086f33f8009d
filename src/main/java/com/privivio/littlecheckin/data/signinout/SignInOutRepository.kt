/*
 * Thin layer over AppDatabase's SignInOutDao: writes are logged and then passed through, and reads
 * return the DAO results unchanged. Rows stay here as pending work until the matching worker
 * deletes them by its request id, so a row's request id must be set before it is stored.
 */
package com.privivio.littlecheckin.data.signinout

import com.privivio.littlecheckin.data.database.AppDatabase

import io.reactivex.Single

import timber.log.Timber

class SignInOutRepository(
    private val appDatabase: AppDatabase,
) {
    /**
     * Queries run on the caller's thread.
     */
    fun findById(id: String): SignInOut? = appDatabase.signInOutDao().findById(id)

    /**
     * Despite the name, no date filter is applied; the query matches nric alone and returns one
     * row even if several match.
     */
    fun getByNRICAndToday(nric: String): SignInOut? =
        appDatabase.signInOutDao().getByNRIC(nric)

    /**
     * Returns every stored row; Room's Single runs the query when subscribed, not when this is
     * called.
     */
    fun getAllPendingSignInOuts(): Single<List<SignInOut>> =
        appDatabase.signInOutDao().getAll()

    fun insert(signInOut: SignInOut) {
        Timber.d("insert() called with: signInOut = $signInOut")
        return appDatabase.signInOutDao().insert(signInOut)
    }

    /**
     * A visitor sign-in from the health declaration: stored as pending until SignInWorker has sent
     * it and deleteBySignInWorkerRequestId removes it.
     */
    fun signIn(signInOut: SignInOut) = insert(signInOut)

    fun update(signInOut: SignInOut) {
        Timber.d("update() called with: signInOut = $signInOut")
        return appDatabase.signInOutDao().update(signInOut)
    }

    fun delete(signInOut: SignInOut) {
        Timber.d("delete() called with: signInOut = $signInOut")
        return appDatabase.signInOutDao().delete(signInOut)
    }

    /**
     * Called by SignInWorker with its own work id after the server accepts the sign-in.
     */
    fun deleteBySignInWorkerRequestId(signInWorkerRequestId: String) {
        Timber.d("deleteBySignInWorkerRequestId() called with: signInWorkerRequestId = $signInWorkerRequestId")
        return appDatabase.signInOutDao().deleteBySignInWorkerRequestId(signInWorkerRequestId)
    }

    fun deleteBySignOutWorkerRequestId(signOutWorkerRequestId: String) {
        Timber.d("deleteBySignOutWorkerRequestId() called with: signOutWorkerRequestId = $signOutWorkerRequestId")
        return appDatabase.signInOutDao().deleteBySignOutWorkerRequestId(signOutWorkerRequestId)
    }
}
