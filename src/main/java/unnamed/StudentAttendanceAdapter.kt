/*
 * Binds students to RecyclerView rows whose layout follows the current app mode from the settings:
 * check-in and check-out times, a short temperature history, or an attendance status with remarks.
 * Each bind finds the student's record by id in classroomAttendance, resets the recycled row to a
 * blank state, then fills in what the record holds. The mode is read again in getItemViewType,
 * onCreateViewHolder and onBindViewHolder, and all three map unknown modes to the check-in layout.
 * Row taps go to the student listener; in attendance mode, a tap on the status icon goes to the
 * status listener with the matching record.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO
import com.privivio.littlecheckin.data.remarks.RemarksConstantsHelper
import com.privivio.littlecheckin.data.student.Student
import java.util.Locale

/**
 * Adapter positions index straight into students, which is read again on every bind and every
 * click.
 */
class StudentAttendanceAdapter(
    private val appSettings: AppSettingsData,
    var students: List<Student>,
    private val studentClickListener: StudentClickListener,
    private val statusClickListener: StatusClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives taps on a whole row, in every mode.
     */
    interface StudentClickListener {
        fun onStudentClick(student: Student)
    }

    /**
     * attendance is null when classroomAttendance has no record with the student's id.
     */
    interface StatusClickListener {
        fun onStatusClick(student: Student, attendance: StudentAttendanceDTO?)
    }

    /**
     * When this is null or lacks a student, that student's row stays in its cleared state.
     */
    var classroomAttendance: ClassroomAttendanceDTO? = null

    override fun getItemCount(): Int {
        return students.size
    }

    // The view type is the app mode: 0 check-in, 1 temperature, 2 attendance
    override fun getItemViewType(position: Int): Int {
        return appSettings.currentAppMode
    }

    /**
     * find returns the first record whose id matches, so any later duplicates are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val student = students[position]
        val attendance = classroomAttendance?.students?.find {
            it.id == student.id
        }

        // Branches on the settings mode, not on the holder's view type, so each cast below relies
        // on the holder having been created under the same mode.
        when(appSettings.currentAppMode) {
            0 -> {
                holder as CheckInViewHolder
                
                bindCheckIn(holder, student, attendance)
            }
            2 -> {
                holder as AttendanceViewHolder

                // Rows alternate by adapterPosition: even rows are white and odd rows grey, e.g.
                // position 3 is grey; NO_POSITION (-1) gives -1 % 2 = -1, which is also grey.
                holder.itemView.findViewById<LinearLayout>(R.id.linearLayoutAttendance)
                    .background = if (holder.adapterPosition % 2 == 0) holder.itemView.context.getDrawable(R.drawable.background_white_with_ripple) else holder.itemView.context.getDrawable(R.drawable.background_grey_with_ripple)

                holder.itemView.findViewById<MaterialTextView>(R.id.textViewAttendanceName).text = student.name
                holder.itemView.findViewById<ImageView>(R.id.imageViewAttendancePhoto).loadImage(url = student.profileImage, placeHolder = R.drawable.pict_default)
                // Hidden by default; it is shown further down only while something is pending.
                holder.itemView.findViewById<ProgressBar>(R.id.progressBarStatus).visibility = View.INVISIBLE
                // Cleared first, also for a student without attendance, because the recycled
                // holder may still show another student's remarks and status.
                holder.itemView.findViewById<TextView>(R.id.textViewRemarks).text = ""
                // Starts from the default icon
                holder.itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.icn_star_cross);

                attendance?.let {
                    with(holder) {
                        // Request remarks are written first and then overwritten by remarks when
                        // both are set, so remarks take precedence.
                        if (!it.requestRemarks.isNullOrBlank()) {
                            itemView.findViewById<TextView>(R.id.textViewRemarks).text = RemarksConstantsHelper.localizedRemarks(itemView.context, it.requestRemarks)
                        }

                        if (!it.remarks.isNullOrBlank()) {
                            itemView.findViewById<TextView>(R.id.textViewRemarks).text = RemarksConstantsHelper.localizedRemarks(itemView.context, it.remarks)
                        }

                        // A requested absence switches the default icon to a cross; checked-in,
                        // then present, then absent override both, in that priority.
                        if (it.isRequestStatusAbsent) {
                            itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.icn_cross);
                        }

                        if (it.isCheckedIn) {
                            itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.icn_star_shield);
                        } else if (it.isPresent) {
                            itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.icn_star);
                        } else if (it.isAbsent) {
                            itemView.findViewById<ImageView>(R.id.imageViewStatus).setImageResource(R.drawable.icn_cross);
                        }

                        // One spinner covers both a pending status and pending remarks.
                        if (it.isStatusPending || it.isRemarksPending) {
                            itemView.findViewById<ProgressBar>(R.id.progressBarStatus).visibility = View.VISIBLE
                        }
                    }
                }
            }
            1 -> {
                holder as TemperatureViewHolder

                holder.itemView.findViewById<LinearLayout>(R.id.linearLayoutTemperature)
                    .background = if (holder.adapterPosition % 2 == 0) holder.itemView.context.getDrawable(R.drawable.background_white_with_ripple) else holder.itemView.context.getDrawable(R.drawable.background_grey_with_ripple)

                // This is the same context as the item view's and is used below to resolve the
                // colours.
                val context = holder.itemView.findViewById<ImageView>(R.id.imageViewTemperaturePhoto).context

                holder.itemView.findViewById<TextView>(R.id.textViewTemperatureName).text = student.name
                holder.itemView.findViewById<ImageView>(R.id.imageViewTemperaturePhoto).loadImage(url = student.profileImage, placeHolder = R.drawable.pict_default)
                
                // The slot count is fixed per holder, 7 on tablets and 3 otherwise.
                val temperatureNum = holder.temperatureLayouts.size

                // Every slot is cleared first, so a recycled row shows no stale readings, also
                // when the student has no record.
                if (temperatureNum > 0) {
                    for (i in 0 until temperatureNum) {
                        val layout = holder.temperatureLayouts[i]
                        val textViewTemperature = layout.findViewById<TextView>(R.id.text_view_temperature)
                        val textViewTime = layout.findViewById<TextView>(R.id.text_view_time)
                        val progressBar = layout.findViewById<ProgressBar>(R.id.progress_bar)

                        textViewTemperature.text = ""
                        textViewTime.text = ""
                        progressBar.visibility = View.INVISIBLE
                    }
                }
                
                attendance?.let {
                    val temperatureRecordNum = it.temperatureRecordDTOs.size

                    // Skip the oldest records so the latest ones fill the available slots
                    val start = if (temperatureRecordNum > temperatureNum) {
                        temperatureRecordNum - temperatureNum
                    } else 0

                    if (temperatureNum > 0) {
                        for (i in 0 until temperatureNum) {
                            val layout = holder.temperatureLayouts[i]
                            val textViewTemperature =
                                layout.findViewById<TextView>(R.id.text_view_temperature)
                            val textViewTime =
                                layout.findViewById<TextView>(R.id.text_view_time)
                            val progressBar =
                                layout.findViewById<ProgressBar>(R.id.progress_bar)

                            // With 5 records and 3 slots, start is 2 and the slots show records 2,
                            // 3 and 4; with 2 records, start is 0 and the third slot stays
                            // cleared.
                            val index = i + start

                            if (index < temperatureRecordNum) {
                                val temperature = it.temperatureRecordDTOs[index]

                                // A missing or unparsable temperature becomes 0.0, which is shown
                                // as OK with no time.
                                val temperatureNumeric =
                                    temperature.temperature?.toDoubleOrNull() ?: 0.0

                                // Locale.US keeps a decimal point whatever the device locale, e.g.
                                // 37.24 gives "37.2°C".
                                val temperatureText = String.format(
                                    Locale.US,
                                    "%.1f°C",
                                    temperatureNumeric
                                )

                                textViewTemperature.text =
                                    if (temperatureNumeric > 0.0) temperatureText else "OK"
                                // Below 37.5 is green, 37.5 up to but not including 38.5 is
                                // orange, and 38.5 or more is red; an OK reading (0.0) falls in
                                // green.
                                textViewTemperature.setTextColor(
                                    if (temperatureNumeric < 37.5) {
                                        ContextCompat.getColor(context, R.color.temperature_record_green)
                                    } else if (temperatureNumeric < 38.5) {
                                        ContextCompat.getColor(context, R.color.temperature_record_orange)
                                    } else {
                                        ContextCompat.getColor(context, R.color.temperature_record_red)
                                    }
                                )

                                // GONE, not INVISIBLE, so the time takes no space next to an OK
                                // reading.
                                textViewTime.visibility =
                                    if (temperatureNumeric > 0.0) View.VISIBLE else View.GONE
                                textViewTime.text = temperature.time

                                // The spinner is only ever switched on here; the clearing loop
                                // above switches it off.
                                if (temperature.isPending) {
                                    progressBar.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Matches the check-in layout that onCreateViewHolder inflates for unknown modes.
                holder as CheckInViewHolder

                bindCheckIn(holder, student, attendance)
            }
        }
    }

    /**
     * Hides both the in and out labels, times and spinners, then reveals each side only when the
     * record says checked in or checked out, so a recycled row never keeps another student's
     * times.
     */
    private fun bindCheckIn(
        holder: CheckInViewHolder,
        student: Student,
        attendance: StudentAttendanceDTO?
    ) {
        holder.itemView.findViewById<LinearLayout>(R.id.linearLayoutCheckIn)
            .background = if (holder.adapterPosition % 2 == 0) holder.itemView.context.getDrawable(R.drawable.background_white_with_ripple) else holder.itemView.context.getDrawable(R.drawable.background_grey_with_ripple)

        holder.itemView.findViewById<TextView>(R.id.textViewCheckInName).text = student.name
        holder.itemView.findViewById<ImageView>(R.id.imageViewCheckInPhoto).loadImage(url = student.profileImage, placeHolder = R.drawable.pict_default)
        holder.itemView.findViewById<TextView>(R.id.textViewIn).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.textViewInTime).visibility = View.INVISIBLE
        holder.itemView.findViewById<ProgressBar>(R.id.progressBarIn).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.textViewOut).visibility = View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.textViewOutTime).visibility = View.INVISIBLE
        holder.itemView.findViewById<ProgressBar>(R.id.progressBarOut).visibility = View.INVISIBLE

        attendance?.let {
            if (it.isCheckedIn) {
                holder.itemView.findViewById<TextView>(R.id.textViewIn).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.textViewInTime).visibility = View.VISIBLE
                // The check-in and check-out times are shown as the record's strings, without
                // formatting.
                holder.itemView.findViewById<TextView>(R.id.textViewInTime).text = it.checkIn

                if (it.isCheckInPending) {
                    holder.itemView.findViewById<ProgressBar>(R.id.progressBarIn).visibility = View.VISIBLE
                }
            }

            if (it.isCheckedOut) {
                holder.itemView.findViewById<TextView>(R.id.textViewOut).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.textViewOutTime).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.textViewOutTime).text = it.checkOut

                if (it.isCheckOutPending) {
                    holder.itemView.findViewById<ProgressBar>(R.id.progressBarOut).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * viewType is the mode returned by getItemViewType; rows are inflated with attachToRoot false
     * because the RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> CheckInViewHolder(
                inflater.inflate(
                    R.layout.item_student_check_in,
                    parent,
                    false
                )
            )
            1 -> TemperatureViewHolder(
                inflater.inflate(
                    R.layout.item_student_temperature,
                    parent,
                    false
                )
            )
            2 -> AttendanceViewHolder(
                inflater.inflate(
                    R.layout.item_student_attendance,
                    parent,
                    false
                )
            )
            else -> CheckInViewHolder(
                inflater.inflate(
                    R.layout.item_student_check_in,
                    parent,
                    false
                )
            )
        }
    }

    inner class CheckInViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition

            // adapterPosition can be NO_POSITION (-1) while a change is pending, or beyond a newly
            // replaced students list; such taps are dropped.
            if (position in 0..(itemCount - 1)) {
                studentClickListener.onStudentClick(students[position])
            }
        }
    }

    /**
     * The row and its status icon share one click handler, which tells them apart by view id.
     */
    inner class AttendanceViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
            // The icon gets its own listener, so its taps reach the status branch instead of the
            // row's.
            itemView.findViewById<ImageView>(R.id.imageViewStatus).setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition

            if (position in 0..(itemCount - 1)) {
                val student = students[position]

                when (view.id) {
                    // The record is looked up again at tap time, so the listener gets the current
                    // one, or null when none matches.
                    R.id.imageViewStatus -> statusClickListener.onStatusClick(student, classroomAttendance?.students?.find { s ->
                        s.id == student.id
                    })
                    else -> studentClickListener.onStudentClick(student)
                }
            }
        }
    }

    inner class TemperatureViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * The slots are inflated once per holder and reused on every bind, so binding only changes
         * their contents.
         */
        internal val temperatureLayouts = ArrayList<RelativeLayout>()

        init {
            itemView.setOnClickListener(this)

            val context = itemView.context
            // The isTablet boolean resource picks 7 slots on tablets and 3 otherwise.
            val temperatureNum = if (context.resources.getBoolean(R.bool.isTablet)) 7 else 3

            if (temperatureNum > 0) {
                for (i in 0 until temperatureNum) {
                    // The holder layout is passed as parent only for layout params; the slot is
                    // attached by the addView that follows.
                    val temperatureLayout =
                        LayoutInflater.from(context).inflate(R.layout.item_student_temperature_single, itemView.findViewById<LinearLayout>(R.id.linearLayoutHolder), false)

                    itemView.findViewById<LinearLayout>(R.id.linearLayoutHolder).addView(temperatureLayout)
                    // The cast requires the single-slot layout's root to be a RelativeLayout, or
                    // else creating the holder throws.
                    temperatureLayouts.add(temperatureLayout as RelativeLayout)
                }
            }
        }

        override fun onClick(v: View) {
            val position = adapterPosition

            if (position in 0..(itemCount - 1)) {
                studentClickListener.onStudentClick(students[position])
            }
        }
    }
}
