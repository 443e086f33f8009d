/*
 * Loads every classroom once, when the view model is created, and exposes them as LiveData for the
 * search screen. The query runs on the io scheduler, and results come back on the main thread to a
 * ClassroomsConsumer that receives this view model. Because the load starts in init, a recreated
 * activity reuses the same request and does not start another one.
 */
package com.privivio.littlecheckin.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroom.ClassroomRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.ClassroomsConsumer
import unnamed.StudentSearchErrorConsumer

class StudentSearchViewModel(val classroomRepository: ClassroomRepository) : ViewModel() {
    val disposables = CompositeDisposable()

    val classrooms = MutableLiveData<List<Classroom>>()

    init {
        disposables.add(
            classroomRepository.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClassroomsConsumer(this), StudentSearchErrorConsumer)
        )
    }

    override fun onCleared() {
        // Disposes the classroom load if it is still pending when the screen goes away for good.
        disposables.dispose()
    }
}
