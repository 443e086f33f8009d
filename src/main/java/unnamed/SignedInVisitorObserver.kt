/*
 * A non-null lookup result is wrapped together with the organisation id as it stands. A null
 * result makes newSignInOut read the form's views and activity fields, and makes
 * travelDeclarationResponses serialise the dynamic questions. Both payloads travel in the intent
 * as Gson JSON strings.
 */
package unnamed

import android.content.Intent
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.TravelDeclarationResponse
import com.privivio.littlecheckin.data.student.Student
import com.privivio.littlecheckin.data.visitor.VisitorData
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutActivity

/**
 * After the NRIC lookup: a visitor still signed in today is signed out; anyone else is signed in
 * with the form's answers. Either way SignInOutActivity takes the photo, for result 9.
 */
class SignedInVisitorObserver(private val activity: NewVisitorActivity) : Observer<VisitorData?> {
    override fun onChanged(visitorData: VisitorData?) {
        val intent = Intent(activity, SignInOutActivity::class.java)
        // Only this branch sets has_checked_out, and only the other branch sends travel responses.
        if (visitorData != null) {
            intent.putExtra("sign_in_out", Gson().toJson(SignInOut(activity.organization.id, visitorData)))
            intent.putExtra("has_checked_out", true)
        } else {
            intent.putExtra("sign_in_out", Gson().toJson(newSignInOut()))
            intent.putExtra("travel_declaration_responses", travelDeclarationResponses())
        }
        activity.startActivityForResult(intent, 9)
    }

    /**
     * Reads an edit text as a trimmed string, which is empty when the view holds no text.
     */
    private fun text(id: Int) = activity.findViewById<TextInputEditText>(id).text?.toString().orEmpty().trim()

    private fun newSignInOut(): SignInOut {
        // A spinner with no selection gives null, which leaves visitingUserId empty and
        // visitedUserName null.
        val staff = activity.findViewById<Spinner>(R.id.spinnerWhoAreYouMeeting).selectedItem as Student?
        val description = text(R.id.materialEditTextDescription)
        val travelled = activity.findViewById<RadioGroup>(R.id.radioGroupYesNo).checkedRadioButtonId == R.id.radioButtonYes
        // The period label is split on " - ", so "A - B" gives start "A" and end "B". A label
        // without the separator leaves the end null, and no chosen period leaves both null.
        val travelPeriod = activity.selectedTravelPeriod?.split(" - ")
        // hasTravel comes from the yes/no radios only when there are no dynamic questions;
        // otherwise it is null and the answers go in travel_declaration_responses. An empty
        // description is sent as null remarks.
        return SignInOut(
            organisationId = activity.organization.id,
            name = text(R.id.materialEditTextName),
            nric = text(R.id.materialEditTextNRIC),
            contactNumber = text(R.id.materialEditTextContact),
            email = text(R.id.materialEditTextEmail),
            visitPurpose = activity.selectedPurpose.orEmpty(),
            visitingUserId = staff?.id.orEmpty(),
            checkinAt = activity.trueTime.now().time,
            retry = "0",
            hasTravel = if (activity.questionDataByIndex.size() == 0) travelled else null,
            country = activity.selectedCountry,
            travelStartDate = travelPeriod?.getOrNull(0),
            travelEndDate = travelPeriod?.getOrNull(1),
            remarks = description.ifEmpty { null },
            visitedUserName = staff?.name
        )
    }

    /** The dynamic questions' answers, as the JSON list SignInWorker sends; null without questions. */
    private fun travelDeclarationResponses(): String? {
        val questions = activity.questionDataByIndex
        if (questions.size() == 0) return null
        // Answers are taken in the sparse array's key order, as pairs of question id and answer.
        return Gson().toJson((0 until questions.size()).map { questions.valueAt(it) }
            .map { TravelDeclarationResponse(it.id, it.answer) })
    }
}
