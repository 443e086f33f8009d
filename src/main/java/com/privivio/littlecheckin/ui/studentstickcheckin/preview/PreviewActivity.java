/*
 * Shows one student's check-in preview: the name, class and photo from the intent extras, and the
 * temperature and remarks held in a StudentsTickCheckInViewModel scoped to this activity.
 * Temperature and remarks come back from other screens through onActivityResult under request
 * codes 1 and 2. On code 4, RESULT_OK closes the preview and a cancel enables the add-detail
 * button again. Both ViewModels are created lazily from this activity's ViewModelStore, and on
 * create the activity loads stored attendance and observes LiveData from both. Backing out with a
 * temperature entered asks for confirmation first.
 */
package com.privivio.littlecheckin.ui.studentstickcheckin.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO;
import com.privivio.littlecheckin.data.job.JobSubscription;
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AddDetailClickListener;
import unnamed.AppColorConfig;
import unnamed.AttendancesObserver;
import unnamed.CancelDialogClickListener;
import unnamed.DiscardDialogClickListener;
import unnamed.ImageExtensionsKt;
import unnamed.PreviewBaseActivity;
import unnamed.RemarksClickListener;
import unnamed.TemperatureClickListener;
import unnamed.PreviewAttendanceObserver;
import unnamed.TemperaturesObserver;
import unnamed.TrueTimeClock;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import timber.log.Timber;

public final class PreviewActivity extends PreviewBaseActivity {
  public JobSubscription jobSubscription;
  /**
   * Nothing in this class assigns this field, so it must be set before onCreate reaches applyTo;
   * otherwise that call throws NullPointerException.
   */
  public AppColorConfig appColorConfig;
  public TrueTimeClock serverTime;
  public SimpleDateFormat dateFormatter;

  public String studentId;
  public String studentName;
  public String studentProfileImage;

  public String classroomId;
  public String classroomName;

  public StudentAttendanceDTO studentAttendance;
  /**
   * Caches findViewById results by id. A miss is not cached, so a view that is absent from the
   * layout is looked up again on every call.
   */
  public Map<Integer, View> cachedViews;

  /**
   * Resolved on the first getValue through the store and factory providers, so the ViewModel lives
   * in this activity's store and survives configuration changes; it is a separate instance from
   * any other activity's.
   */
  public final Lazy studentsTickCheckInViewModel;
  public final Lazy previewViewModel;

  public final CompositeDisposable disposables;

  public String pendingRemarks;

  public PreviewActivity() {
    super();
    cachedViews = new LinkedHashMap<>();
    studentsTickCheckInViewModel = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(StudentsTickCheckInViewModel.class),
        new StudentsTickCheckInStoreProvider(this), new StudentsTickCheckInFactoryProvider(this));
    previewViewModel = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(PreviewViewModel.class),
        new PreviewViewModelStoreProvider(this), new PreviewViewModelFactoryProvider(this));
    disposables = new CompositeDisposable();
    pendingRemarks = "";
  }

  /**
   * Looks the view up through the AppCompat delegate, which searches the content set by
   * setContentView; before that call the result is null and is not cached.
   */
  public View findCachedView(int id) {
    View view = cachedViews.get(id);
    if (view == null) {
      view = getDelegate().findViewById(id);
      if (view != null) {
        cachedViews.put(id, view);
      }
    }
    return view;
  }

  public final PreviewViewModel getPreviewViewModel() {
    return (PreviewViewModel) previewViewModel.getValue();
  }

  public final StudentsTickCheckInViewModel getStudentsTickCheckInViewModel() {
    return (StudentsTickCheckInViewModel) studentsTickCheckInViewModel.getValue();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Timber.d("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

    super.onCreate(savedInstanceState);
    setContentView(com.privivio.littlecheckin.R.layout.activity_preview);

    // Missing extras become empty strings, so setText and loadUrl never get null from the intent;
    // an empty classroom_id is still passed to loadClassroomAttendance.
    String studentIdExtra = getIntent().getStringExtra("student_id");
    studentId = studentIdExtra == null ? "" : studentIdExtra;
    String studentNameExtra = getIntent().getStringExtra("student_name");
    studentName = studentNameExtra == null ? "" : studentNameExtra;
    String studentProfileImageExtra = getIntent().getStringExtra("student_profile_image");
    studentProfileImage = studentProfileImageExtra == null ? "" : studentProfileImageExtra;

    String classroomIdExtra = getIntent().getStringExtra("classroom_id");
    classroomId = classroomIdExtra == null ? "" : classroomIdExtra;
    String classroomNameExtra = getIntent().getStringExtra("classroom_name");
    classroomName = classroomNameExtra == null ? "" : classroomNameExtra;

    // The toolbar is found only after setContentView, because findCachedView searches the inflated
    // layout.
    setSupportActionBar((Toolbar) findCachedView(com.privivio.littlecheckin.R.id.toolbarActivityPreview));

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setDisplayShowTitleEnabled(false);
    }
    ((TextView) findCachedView(com.privivio.littlecheckin.R.id.textViewPreviewTitle))
        .setText(getString(com.privivio.littlecheckin.R.string.preview));

    appColorConfig.applyTo(this);

    ((TextView) findCachedView(com.privivio.littlecheckin.R.id.textViewNamePreviewChildName)).setText(studentName);
    ((TextView) findCachedView(com.privivio.littlecheckin.R.id.textViewClassPreviewChildName)).setText(classroomName);
    ((Button) findCachedView(com.privivio.littlecheckin.R.id.buttonAddDetailPreview)).setEnabled(true);

    ImageExtensionsKt.loadUrl((ImageView) findCachedView(com.privivio.littlecheckin.R.id.imageViewPhoto), studentProfileImage);

    ((LinearLayout) findCachedView(com.privivio.littlecheckin.R.id.linearLayoutTemperaturePreview))
        .setOnClickListener(new TemperatureClickListener(this));

    ((LinearLayout) findCachedView(com.privivio.littlecheckin.R.id.linearLayoutRemarksPreview))
        .setOnClickListener(new RemarksClickListener(this));

    ((Button) findCachedView(com.privivio.littlecheckin.R.id.buttonAddDetailPreview))
        .setOnClickListener(new AddDetailClickListener(this));

    // Loads the stored attendance into this activity's ViewModel. The observer registered on the
    // next line still gets the result, because the value is posted asynchronously and LiveData
    // delivers the latest value to a new active observer.
    getStudentsTickCheckInViewModel().loadClassroomAttendance(classroomId);
    getStudentsTickCheckInViewModel().classroomAttendanceLiveData.observe(this, new PreviewAttendanceObserver(this));

    getPreviewViewModel().temperatures.observe(this, new TemperaturesObserver(this));

    getPreviewViewModel().attendances.observe(this, new AttendancesObserver(this));

    // Fills in values the ViewModel already holds, for example after a rotation kept the ViewModel
    // but rebuilt the views.
    updateTemperature();
    updateRemarks();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    disposables.dispose();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Each code handles its own result; any other request code is ignored.
    switch (requestCode) {
      // temperature entry
      case 1:
        if (resultCode == Activity.RESULT_OK) {
          // A missing data Intent stores null, which updateTemperature skips, so the old text
          // stays on screen.
          getStudentsTickCheckInViewModel().temperature = data != null ? data.getStringExtra("temperature") : null;

          updateTemperature();
        }
        break;
      // remarks entry
      case 2:
        if (resultCode == Activity.RESULT_OK) {
          // As with temperature, a null result leaves the remarks text unchanged.
          getStudentsTickCheckInViewModel().remarks = data != null ? data.getStringExtra("remarks") : null;

          updateRemarks();
        }
        break;
      // pending attendance post
      case 4:
        // RESULT_OK closes the preview; RESULT_CANCELED enables the add-detail button so the user
        // can try again, and any other result code leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
          finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
          ((Button) findCachedView(com.privivio.littlecheckin.R.id.buttonAddDetailPreview)).setEnabled(true);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // Only an entered temperature triggers the discard prompt; remarks alone do not, and an empty
    // string counts as nothing entered.
    String temperature = getStudentsTickCheckInViewModel().temperature;
    if (temperature != null && temperature.length() > 0) {
      View dialogView = getLayoutInflater()
          .inflate(com.privivio.littlecheckin.R.layout.dialog_confirm_bulk_tick_check_in, null);
      // Reuses the bulk check-in confirm layout and replaces its title and confirm text. The
      // cancel listener gets the dialog, and the discard listener gets the dialog and this
      // activity.
      Dialog dialog = new Dialog(this);
      dialog.setContentView(dialogView);
      // A touch outside does not dismiss the dialog; it closes through its buttons or the back
      // key.
      dialog.setCanceledOnTouchOutside(false);
      Window window = dialog.getWindow();
      if (window != null) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      Window dialogWindow = dialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setBackgroundDrawableResource(com.privivio.littlecheckin.R.drawable.background_dialog);
      }

      ((TextView) dialogView.findViewById(com.privivio.littlecheckin.R.id.textViewBulkTickCheckInConfirmTitle))
          .setText(getString(com.privivio.littlecheckin.R.string.confirm_go_back_without_update_change));

      ((MaterialButton) dialogView.findViewById(com.privivio.littlecheckin.R.id.btnBulkCheckInConfirm))
          .setText(getString(com.privivio.littlecheckin.R.string.discard));

      ((MaterialButton) dialogView.findViewById(com.privivio.littlecheckin.R.id.btnBulkCheckInCancel))
          .setOnClickListener(new CancelDialogClickListener(dialog));
      ((MaterialButton) dialogView.findViewById(com.privivio.littlecheckin.R.id.btnBulkCheckInConfirm))
          .setOnClickListener(new DiscardDialogClickListener(dialog, this));

      dialog.show();
    } else {
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // The toolbar's up arrow takes the same path as the back key, discard prompt included; super
    // still runs and its result is returned.
    if (menuItem.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(menuItem);
  }

  /**
   * Shows the temperature with one decimal in US locale. The stored string must parse as a double;
   * an empty or non-numeric value throws NumberFormatException here.
   */
  public final void updateTemperature() {
    String temperature = getStudentsTickCheckInViewModel().temperature;
    if (temperature != null) {
      double temperatureDouble = Double.parseDouble(temperature);
      TextView textViewTemperaturePreview = (TextView) findCachedView(com.privivio.littlecheckin.R.id.textViewTemperaturePreview);
      textViewTemperaturePreview.setText(String.format(Locale.US, "%.1f°C", temperatureDouble));

      // Colour bands: below 37.5 is green, from 37.5 to below 38.5 is orange, and 38.5 or above is
      // red. The test uses the parsed value, not the rounded text, so "37.46" shows "37.5°C" but
      // in green.
      int textViewTemperaturePreviewColor = temperatureDouble < 37.5 ? com.privivio.littlecheckin.R.color.temperature_record_green
          : temperatureDouble < 38.5 ? com.privivio.littlecheckin.R.color.temperature_record_orange
          : com.privivio.littlecheckin.R.color.temperature_record_red;

      ((TextView) findCachedView(com.privivio.littlecheckin.R.id.textViewTemperaturePreview)).setTextColor(ContextCompat.getColor(
          this,
          textViewTemperaturePreviewColor
      ));
    }
  }

  /**
   * Null leaves the previous remarks on screen, while an empty string clears them.
   */
  public final void updateRemarks() {
    String remarks = getStudentsTickCheckInViewModel().remarks;
    if (remarks != null) {
      ((TextView) findCachedView(com.privivio.littlecheckin.R.id.textViewRemarksPreview)).setText(remarks);
    }
  }
}
