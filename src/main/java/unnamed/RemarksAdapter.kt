/*
 * Shows a checklist of remarks in a RecyclerView: a free-text other findings row, then illness,
 * misc status and visual health check sections, each under a header. parseRemarks splits a saved
 * comma list into two parts: selectedRemarks holds the known English titles, and otherRemarks
 * holds any leftover text. Row taps and the text field then edit those two fields. getFinalRemarks
 * joins them back into one comma-separated string. Every change to the selection calls
 * notifyDataSetChanged, so the highlights are redrawn from selectedRemarks.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.remarks.RemarksConstants
import com.privivio.littlecheckin.data.remarks.RemarksHeaderModel
import com.privivio.littlecheckin.data.remarks.RemarksInputModel
import com.privivio.littlecheckin.data.remarks.RemarksModel
import java.util.Arrays
import timber.log.Timber

class RemarksAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * English titles of the selected rows; each item's englishTitle is checked against this list
     * to pick its highlight, and getFinalRemarks joins it.
     */
    private var selectedRemarks = mutableListOf<String>()
    /**
     * Free text that matched no known title; it is shown in the input row, and RemarkTextWatcher
     * keeps it in step with that row.
     */
    private var otherRemarks: String? = null
    val items = mutableListOf<RemarksModel>()

    init {
        val otherFindingsTitle = context.getString(R.string.other_finding)
        items += RemarksHeaderModel("Other Findings", otherFindingsTitle, 0)

        items += RemarksInputModel("Other Findings", context.getString(R.string.other_finding), 0)

        val illnessTitle = context.getString(R.string.illness)
        items += RemarksHeaderModel("Illness", illnessTitle, 0)

        // Localized titles are read by position, so each resource array and image list must have
        // at least as many entries as its title list in RemarksConstants, or the indexing throws.
        val illnessTitleOtherLanguage = context.resources.getStringArray(R.array.illness_titles)
        // Each row keeps the English constant, used to match saved remarks, and the resource-array
        // string at the same index, used for display.
        RemarksConstants.illnessTitles.forEachIndexed { index: Int, _: String ->
            items += RemarksModel(RemarksConstants.illnessTitles[index], illnessTitleOtherLanguage[index], RemarksConstants.illnessImages[index])
        }

        val miscTitle = context.getString(R.string.misc_status)
        items += RemarksHeaderModel("Misc Status", miscTitle, 0)

        val miscTitleOtherLanguage = context.resources.getStringArray(R.array.misc_titles)
        RemarksConstants.miscTitles.forEachIndexed { index: Int, _: String ->
            items += RemarksModel(RemarksConstants.miscTitles[index], miscTitleOtherLanguage[index], RemarksConstants.miscImages[index])
        }

        val visualHealthCheckTitle = context.getString(R.string.visual_health_check)
        items += RemarksHeaderModel("Visual Health Check", visualHealthCheckTitle, 0)

        val visualHealthCheckTitleOtherLanguage = context.resources.getStringArray(R.array.visual_health_check_titles)
        RemarksConstants.visualHealthCheckTitles.forEachIndexed { index: Int, _: String ->
            items += RemarksModel(RemarksConstants.visualHealthCheckTitles[index], visualHealthCheckTitleOtherLanguage[index], RemarksConstants.visualHealthCheckImages[index])
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The model's own type picks both the holder made in onCreateViewHolder and the branch taken
     * in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    // View types: 0 = header, 1 = input, 2 = remark
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Unknown types fall back to a header holder, which matches the else branch in
        // onBindViewHolder that casts to HeaderViewHolder.
        return when (viewType) {
            2 -> RemarkViewHolder(inflater.inflate(R.layout.item_remark, parent, false))
            0 -> HeaderViewHolder(inflater.inflate(R.layout.item_remark_header, parent, false))
            1 -> InputViewHolder(inflater.inflate(R.layout.item_remark_input, parent, false))
            else -> HeaderViewHolder(inflater.inflate(R.layout.item_remark_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            2 -> {
                holder as RemarkViewHolder
                val item = items[position]
                val context = holder.itemView.findViewById<ImageView>(R.id.imageViewRemark).context

                // The background is reset to grey on every bind, before the selection check,
                // because a recycled view keeps the colour of the last row it showed.
                val color = ContextCompat.getColor(context, R.color.material_color_grey_200)
                holder.itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setBackgroundColor(color)

                holder.itemView.findViewById<TextView>(R.id.textViewRemark).text = item.title

                holder.itemView.findViewById<ImageView>(R.id.imageViewRemark).setImageResource(item.imageResource)

                // Matching uses the English title rather than the displayed one, so saved remarks
                // match in whatever language the row is shown.
                if (selectedRemarks.isNotEmpty() && selectedRemarks.contains(item.englishTitle)) {
                    val colorSelected = ContextCompat.getColor(context, R.color.material_color_amber_100)
                    holder.itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setBackgroundColor(colorSelected)
                }
            }
            0 -> {
                holder as HeaderViewHolder
                bindHeader(holder, position)
            }
            1 -> {
                holder as InputViewHolder
                val item = items[position] as RemarksInputModel

                // Writes the current free text into the field; edits flow back through
                // RemarkTextWatcher, which InputViewHolder attaches once.
                holder.itemView.findViewById<EditText>(R.id.editTextRemark).setText(otherRemarks)
            }
            else -> {
                holder as HeaderViewHolder
                bindHeader(holder, position)
            }
        }

    }

    fun bindHeader(holder: HeaderViewHolder, position: Int) {
        val item = items[position] as RemarksHeaderModel

        holder.itemView.findViewById<TextView>(R.id.textViewRemarkHeader).text = item.title
    }

    /**
     * Null or empty input returns without touching state, so earlier selections remain.
     */
    fun parseRemarks(remarks: String?) {
        if (remarks.isNullOrEmpty()) return

        // Splits on commas with any surrounding spaces and drops trailing empty pieces, so "A ,
        // B," becomes [A, B].
        selectedRemarks = Arrays.asList(*remarks.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()).toMutableList()

        UiUtils.normalizeRemarks(selectedRemarks)

        // Parse other remarks
        val otherRemarksList = selectedRemarks.toMutableList()

        // Known titles are removed from a copy. remove drops only the first occurrence, so a title
        // repeated in the input is left over and treated as free text.
        RemarksConstants.illnessTitles.forEach {
            if (otherRemarksList.contains(it)) {
                otherRemarksList.remove(it)
            }
        }

        RemarksConstants.miscTitles.forEach {
            if (otherRemarksList.contains(it)) {
                otherRemarksList.remove(it)
            }
        }

        RemarksConstants.visualHealthCheckTitles.forEach {
            if (otherRemarksList.contains(it)) {
                otherRemarksList.remove(it)
            }
        }

        // Leftovers are joined with ", " into otherRemarks and taken out of selectedRemarks, which
        // then holds only known titles; leftovers [x, y] give "x, y".
        otherRemarksList.forEachIndexed { index, s ->
            otherRemarks = if (index == 0) {
                s
            } else {
                "$otherRemarks, $s"
            }
            Timber.d("setStudentAttendanceDTO: otherRemarks =%s", otherRemarks)

            selectedRemarks.remove(s)
        }

        // Redraws both the highlights and the input row from the newly parsed state.
        notifyDataSetChanged()
    }

    /**
     * Adds otherRemarks to selectedRemarks itself, not to a copy, so the stored list changes with
     * each call.
     */
    fun getFinalRemarks(): String {
        if (!otherRemarks.isNullOrEmpty()) {
            selectedRemarks.add(otherRemarks!!)
        }

        // Late pick-up entries are renamed from the parenthesised row titles to a dashed form and
        // moved to the end: [A, Late Pick Up (Moderate)] with free text "note" becomes "A, note,
        // Late Pick Up - Moderate".
        if (selectedRemarks.contains("Late Pick Up (Slightly)")) {
            selectedRemarks.remove("Late Pick Up (Slightly)")

            selectedRemarks += "Late Pick Up - Slightly"
        }

        if (selectedRemarks.contains("Late Pick Up (Moderate)")) {
            selectedRemarks.remove("Late Pick Up (Moderate)")

            selectedRemarks += "Late Pick Up - Moderate"
        }

        if (selectedRemarks.contains("Late Pick Up (Extremely)")) {
            selectedRemarks.remove("Late Pick Up (Extremely)")

            selectedRemarks += "Late Pick Up - Extremely"
        }

        // joinToString separates entries with ", ".
        val finalRemarks = if (selectedRemarks.isNotEmpty()) {
            selectedRemarks.joinToString()
        } else {
            ""
        }
        Timber.d("getFinalRemarks() returned: %s", finalRemarks)
        return finalRemarks
    }

    inner class RemarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            Timber.d("onClick() called with: view = [$view]")
            // adapterPosition can be -1 while the layout is changing, so clicks outside the list
            // range are ignored.
            val position = adapterPosition
            if (position in 0 until itemCount) {
                val item = this@RemarksAdapter.items[position].englishTitle

                // A tap toggles the row: a title already present is removed, and an absent one is
                // added.
                val indexOfItem = selectedRemarks.indexOf(item)
                if (indexOfItem != -1) {
                    selectedRemarks.removeAt(indexOfItem)
                } else {
                    // The three late pick-up levels exclude each other: choosing one clears the
                    // other two before it is added.
                    when (item) {
                        "Late Pick Up (Slightly)",
                        "Late Pick Up (Moderate)",
                        "Late Pick Up (Extremely)" -> {
                            selectedRemarks.remove("Late Pick Up (Slightly)")
                            selectedRemarks.remove("Late Pick Up (Moderate)")
                            selectedRemarks.remove("Late Pick Up (Extremely)")
                        }
                    }

                    selectedRemarks.add(item)
                }

                // A full rebind is needed because clearing a late pick-up level also changes the
                // highlights of other rows.
                notifyDataSetChanged()
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class InputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val context = itemView.context
            // Listeners are attached once per created holder, not on each bind, so recycling never
            // stacks watchers on one field.
            itemView.findViewById<EditText>(R.id.editTextRemark).addTextChangedListener(RemarkTextWatcher(this@RemarksAdapter))
            itemView.findViewById<EditText>(R.id.editTextRemark).onFocusChangeListener = FocusChangeListener(context)
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the adapter through the passed
     * reference; each change replaces otherRemarks with the whole field text.
     */
    class RemarkTextWatcher(val adapter: RemarksAdapter) : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    adapter.otherRemarks = charSequence.toString()
        }
    }
}
