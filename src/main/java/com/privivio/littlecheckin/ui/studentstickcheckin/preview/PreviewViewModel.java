/*
 * Saves temperature readings and attendance for a preview screen, keeping each locally and queuing
 * a one-time background upload, then reports the outcome through LiveData. Each post method runs
 * the repository insert and the WorkManager enqueue together in one Completable on the RxJava io
 * scheduler. An exception from either step becomes an ERROR resource instead of reaching the
 * caller. All subscriptions collect in one shared CompositeDisposable, which is disposed when the
 * ViewModel is cleared.
 */
package com.privivio.littlecheckin.ui.studentstickcheckin.preview;

import com.privivio.littlecheckin.data.attendance.Attendance;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.temperature.Temperature;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.privivio.littlecheckin.data.attendance.AttendanceWorker;
import com.privivio.littlecheckin.data.temperature.TemperatureWorker;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import unnamed.LoadStatus;
import unnamed.Resource;

public final class PreviewViewModel extends ViewModel {
   public final ClassroomAttendanceRepository classroomAttendanceRepository;
   public final WorkManager workManager;
   /**
    * Holds every post subscription so that onCleared can stop them all at once.
    */
   public final CompositeDisposable disposables;
   /**
    * Set with postValue because the subscribe callbacks run on an io thread. Observers receive
    * SUCCESS with the reading, or ERROR with null data and the exception's localized message.
    */
   public MutableLiveData<Resource<Temperature>> temperatures;
   public MutableLiveData<Resource<Attendance>> attendances;

   public PreviewViewModel(ClassroomAttendanceRepository classroomAttendanceRepository, WorkManager workManager) {
      super();
      this.classroomAttendanceRepository = classroomAttendanceRepository;
      this.workManager = workManager;
      this.disposables = new CompositeDisposable();
      this.temperatures = new MutableLiveData<>();
      this.attendances = new MutableLiveData<>();
   }

   @Override
   public void onCleared() {
      Timber.d("onCleared() called");
      // Callbacks from posts still running are no longer delivered after this.
      this.disposables.dispose();
   }

   /**
    * Keeps the reading as pending and queues TemperatureWorker to send it; the outcome goes to
    * temperatures.
    */
   public final void postTemperature(Temperature temperature) {
      Timber.d("postTemperature() called with: temperature = [" + temperature + "]");
      disposables.add(Completable.fromAction(() -> {
         classroomAttendanceRepository.insertTemperature(temperature);
         // The enqueue comes after the insert, so a failed insert throws before any upload is
         // queued.
         workManager.enqueue(TemperatureWorker.Companion.getOneTimeWorkRequest(temperature));
      }).subscribeOn(Schedulers.io()).subscribe(
         () -> temperatures.postValue(new Resource<>(LoadStatus.SUCCESS, temperature, null)),
         error -> temperatures.postValue(new Resource<>(LoadStatus.ERROR, null, error.getLocalizedMessage()))));
   }

   /**
    * Keeps the attendance (with its remarks) as pending and queues AttendanceWorker to send it;
    * the outcome goes to attendances.
    */
   public final void postAttendance(Attendance attendance) {
      Timber.d("postAttendance() called with: attendance = [" + attendance + "]");
      disposables.add(Completable.fromAction(() -> {
         classroomAttendanceRepository.insertAttendance(attendance);
         // As with temperatures, nothing is enqueued if the insert throws.
         workManager.enqueue(AttendanceWorker.Companion.getOneTimeWorkRequest(attendance));
      }).subscribeOn(Schedulers.io()).subscribe(
         () -> attendances.postValue(new Resource<>(LoadStatus.SUCCESS, attendance, null)),
         error -> attendances.postValue(new Resource<>(LoadStatus.ERROR, null, error.getLocalizedMessage()))));
   }
}
