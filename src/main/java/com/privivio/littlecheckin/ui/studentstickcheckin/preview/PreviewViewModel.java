package com.privivio.littlecheckin.ui.studentstickcheckin.preview;

import com.privivio.littlecheckin.data.attendance.Attendance;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository;
import com.privivio.littlecheckin.data.temperature.Temperature;

import unnamed.DisposableBag;
import unnamed.LifecycleViewModel;
import unnamed.LiveValue;
import unnamed.Logger;
import unnamed.Resource;
import unnamed.WorkScheduler;

public final class PreviewViewModel extends LifecycleViewModel {
   public final ClassroomAttendanceRepository classroomAttendanceRepository;
   public final WorkScheduler workManager;
   public final DisposableBag disposables;
   public LiveValue<Resource<Temperature>> temperatures;
   public LiveValue<Resource<Attendance>> attendances;

   public PreviewViewModel(ClassroomAttendanceRepository classroomAttendanceRepository, WorkScheduler workManager) {
      super();
      this.classroomAttendanceRepository = classroomAttendanceRepository;
      this.workManager = workManager;
      this.disposables = new DisposableBag();
      this.temperatures = new LiveValue<>();
      this.attendances = new LiveValue<>();
   }

   @Override
   public void onCleared() {
      // The log message has no format arguments, so an empty argument array is passed.
      Object[] args = new Object[0];
      Logger.tree.debug("onCleared() called", args);
      // The view model is being cleared, so anything still held in disposables is disposed here
      // and does not outlive it.
      this.disposables.dispose();
   }
}
