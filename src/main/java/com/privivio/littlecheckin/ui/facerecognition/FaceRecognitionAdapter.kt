/*
 * Binds a mixed list for face-recognition check-in with three row types: student rows (type 1), a
 * captured photo (type 2) and a loading row (type 3), each drawn from its own layout. A student
 * row shows the face image, a radio group built from the student's class attributes, and
 * temperature, remarks and "not me" buttons. Taps on the row, temperature and remarks go out
 * through ItemActionListener, while class choice and "not me" change the CheckinStudent itself.
 * Selection is read from the student on every bind and drawn by bindSelectionState, which also
 * reloads the face image and notifies the listener.
 */
package com.privivio.littlecheckin.ui.facerecognition

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privivio.littlecheckin.R
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.CapturedImage
import unnamed.CheckinStudent
import unnamed.UnselectedTransformation
import java.util.Locale

/**
 * The list starts empty and items are added through the base adapter; an item gets a layout and
 * binding only when its type is 1, 2 or 3.
 */
class FaceRecognitionAdapter(
    val context: Context,
    val listener: ItemActionListener
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {

    /**
     * A shared request for the default picture, cropped and rounded with the 2x grid radius. Every
     * face load uses it as a thumbnail, so the default picture shows until the real face arrives.
     */
    private val thumbnailRequest: RequestBuilder<Drawable> = Glide.with(context)
        .asDrawable()
        .load(R.drawable.pict_default)
        .transform(
            CenterCrop(),
            RoundedCornersTransformation(
                context.resources.getDimension(R.dimen.material_baseline_grid_2x).toInt(),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )

    /**
     * Ties each view type to its layout. A CheckinStudent must report type 1 and a CapturedImage
     * type 2, or the casts in convert fail.
     */
    init {
        addItemType(1, R.layout.item_face_recognition_student)
        addItemType(2, R.layout.item_face_recognition_captured_image)
        addItemType(3, R.layout.item_face_recognition_loading)
    }

    /**
     * Picks the binding by the holder's view type. A student row is rebuilt in full on each bind,
     * so a recycled view carries nothing over from its last student.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) = when (holder.itemViewType) {
        1 -> {
            val student = item as CheckinStudent
            loadFaceImage(student, holder)
            holder.itemView.setOnClickListener {
                // holder.adapterPosition is read at tap time rather than at bind time, so the
                // position stays current after items move; it is -1 while the row is being
                // removed.
                listener.onRootClicked(item, holder.adapterPosition)
            }
            // The old listener is cleared first because removing and checking buttons below would
            // otherwise fire it. That would rewrite the attributes of whichever student it was
            // bound to.
            holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass)
                .setOnCheckedChangeListener { _, _ -> }
            holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass).removeAllViews()
            // indexOfFirst gives -1 when no attribute is checked, and this is raised to 0 so the
            // first class is chosen. For example, flags [false, true, false] give 1 and [false,
            // false] give 0. With no attributes, no button is added and nothing is checked.
            val checkedIndex = student.attributes.indexOfFirst { it.isChecked }.coerceAtLeast(0)
            student.attributes.forEachIndexed { index, classAttribute ->
                holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass).addView(
                    RadioButton(context).apply {
                        text = classAttribute.text
                        setTextColor(
                            ContextCompat.getColor(
                                this.context,
                                R.color.warm_grey_two
                            )
                        )
                    }
                )

                // Every bind checks the class chosen before, or the first class when none is,
                // and marks that attribute checked. Any failure here is silently ignored.
                try {
                    // The button for this index was added just above, so getChildAt(index) finds
                    // it.
                    if (index == checkedIndex) {
                        val radioButton =
                            holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass)
                                .getChildAt(index) as RadioButton
                        holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass).check(
                            radioButton.id
                        )
                        // Writing the flag back keeps the student's data in step with the screen,
                        // which matters when the first class was picked by default.
                        classAttribute.isChecked = true
                    }
                } catch (exception: Exception) { }
            }
            // A tapped class becomes the one checked attribute, the class the student is checked in to.
            holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass)
                .setOnCheckedChangeListener { group, checkedId ->
                    student.attributes.forEachIndexed { index, classAttribute ->
                        classAttribute.isChecked = group.getChildAt(index)?.id == checkedId
                    }
                }
            // The temperature is held as text. A numeric value is shown with one decimal, so
            // "37.04" becomes "37.0°C"; text that doesn't parse is shown as it is.
            val temperatureText = student.temperature
            if (temperatureText != null) {
                holder.itemView.findViewById<Button>(R.id.buttonTemp).text = try {
                    String.format(Locale.US, "%.1f°C", temperatureText.toDouble())
                } catch (exception: NumberFormatException) {
                    temperatureText
                }

                // Bands choose the button colour: below 37.5 is green (e.g. 37.2), 37.5 up to
                // below 38.5 is orange (e.g. 38.0), and 38.5 or more is red. Text that doesn't
                // parse gets index 3 and the primary background.
                val backgroundRecord = try {
                    val temperatureValue = temperatureText.toDouble()
                    when {
                        temperatureValue < 37.5 -> 0
                        temperatureValue < 38.5 -> 1
                        else -> 2
                    }
                } catch (exception: NumberFormatException) {
                    3
                }.let { index ->
                    when (index) {
                        0 -> R.drawable.background_rounded_corner_record_green
                        1 -> R.drawable.background_rounded_corner_record_orange
                        2 -> R.drawable.background_rounded_corner_record_red
                        else -> R.drawable.background_rounded_corner_primary
                    }
                }

                holder.itemView.findViewById<Button>(R.id.buttonTemp)
                    .background = context.getDrawable(backgroundRecord)
            }

            // A missing temperature restores the default label and background; otherwise a
            // recycled row would keep the previous student's reading.
            if (student.temperature == null) {
                holder.itemView.findViewById<Button>(R.id.buttonTemp)
                    .background = context.getDrawable(R.drawable.background_rounded_corner_primary)
                holder.itemView.findViewById<Button>(R.id.buttonTemp)
                    .text = context.getString(R.string.temp)
            }

            // Besides the disabled state set in bindSelectionState, the handler itself ignores
            // taps when the student is unselected.
            holder.itemView.findViewById<Button>(R.id.buttonTemp).setOnClickListener {
                if (item.isSelected) {
                    listener.onTemperatureClicked(item, holder.adapterPosition)
                }
            }

            // Remarks are shown as the button text on a green background. When there are none, the
            // label and primary background are restored for the same recycling reason as the
            // temperature button.
            if (student.remarks != null) {
                holder.itemView.findViewById<Button>(R.id.buttonRemarks).text = student.remarks
            }

            if (student.remarks == null) {
                holder.itemView.findViewById<Button>(R.id.buttonRemarks)
                    .background = context.getDrawable(R.drawable.background_rounded_corner_primary)
                holder.itemView.findViewById<Button>(R.id.buttonRemarks)
                    .text = context.getString(R.string.remarks)
            } else {
                holder.itemView.findViewById<Button>(R.id.buttonRemarks)
                        .background = context.getDrawable(R.drawable.background_rounded_corner_green)
            }

            holder.itemView.findViewById<Button>(R.id.buttonRemarks).setOnClickListener {
                if (item.isSelected) {
                    listener.onRemarksClicked(item, holder.adapterPosition)
                }
            }
            // Only a selected student can be cleared here, and nothing in this adapter selects one
            // again. The row is redrawn in place through bindSelectionState rather than by a full
            // rebind.
            holder.itemView.findViewById<Button>(R.id.buttonNotMe).setOnClickListener {
                if (item.isSelected) {
                    item.isSelected = false
                    bindSelectionState(holder, student, listener)
                }
            }
            holder.itemView.findViewById<TextView>(R.id.textViewStudentName).text = student.name
            // Runs last so the enabled state it sets also reaches the radio buttons created above.
            bindSelectionState(holder, student, listener)
        }

        // Captured photo row: the bitmap is set directly, with no Glide request.
        2 -> {
            val capturedImage = item as CapturedImage
            holder.itemView.findViewById<ImageView>(R.id.imageView).setImageBitmap(capturedImage.image)
        }

        // The loading row has no data to bind.
        3 -> {}

        else -> {}
    }

    /**
     * Both branches load the same face URL with the same crop and 1x grid corner radius, and an
     * unselected student also gets UnselectedTransformation. dontAnimate turns off Glide's
     * transition; this method runs twice per student bind, once from convert and once from
     * bindSelectionState.
     */
    private fun loadFaceImage(student: CheckinStudent, holder: BaseViewHolder) {
        if (student.isSelected) {
            Glide.with(context)
                .load(student.result?.faceUrl)
                .thumbnail(thumbnailRequest)
                .transform(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimension(R.dimen.material_baseline_grid_1x).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
                .dontAnimate()
                .into(holder.itemView.findViewById<ImageView>(R.id.imageViewStudent))
        } else {
            Glide.with(context)
                .load(student.result?.faceUrl)
                .thumbnail(thumbnailRequest)
                .transform(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimension(R.dimen.material_baseline_grid_1x).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    ),
                    UnselectedTransformation()
                )
                .dontAnimate()
                .into(holder.itemView.findViewById<ImageView>(R.id.imageViewStudent))
        }
    }

    /**
     * Draws a row from student.isSelected. Selected rows get the select icon and a white
     * background; unselected ones get the empty radio icon and the unselected background. The
     * three buttons and the class buttons are enabled only when the student is selected. The face
     * image is reloaded to add or drop the unselected look, and onSelectionUpdated fires on every
     * call, including each bind.
     */
    private fun bindSelectionState(
        holder: BaseViewHolder,
        student: CheckinStudent,
        listener: ItemActionListener
    ) {
        if (student.isSelected) {
            holder.itemView.findViewById<ImageView>(R.id.imageViewSelect)
                .setImageDrawable(context.getDrawable(R.drawable.ic_select))
            holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.material_color_white))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imageViewSelect)
                .setImageDrawable(context.getDrawable(R.drawable.ic_radio_button_unchecked))
            holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(
                ContextCompat.getColor(context, R.color.unselected_children_background)
            )
        }

        holder.itemView.findViewById<Button>(R.id.buttonNotMe).isEnabled = student.isSelected
        holder.itemView.findViewById<Button>(R.id.buttonRemarks).isEnabled = student.isSelected
        holder.itemView.findViewById<Button>(R.id.buttonTemp).isEnabled = student.isSelected
        if (holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass).childCount > 0) {
            (0..holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass).childCount).forEach {
                holder.itemView.findViewById<RadioGroup>(R.id.radioGroupClass).getChildAt(it)?.isEnabled = student.isSelected
            }
        }
        loadFaceImage(student, holder)
        listener.onSelectionUpdated()
    }

    /**
     * Callbacks to the screen. The three click methods receive the student and its adapter
     * position read at tap time, while onSelectionUpdated carries no arguments.
     */
    interface ItemActionListener {
        fun onRootClicked(student: CheckinStudent, position: Int)
        fun onTemperatureClicked(student: CheckinStudent, position: Int)
        fun onRemarksClicked(student: CheckinStudent, position: Int)
        fun onSelectionUpdated()
    }
}
