package unnamed;

import android.text.Editable;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.organization.Data;
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity;
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Validates the new-visitor form. Only when every check passes does it load the visitors using the
 * entered NRIC.
 */
public final class NewVisitorSubmitClickListener implements View.OnClickListener {
    public final NewVisitorActivity activity;

    public NewVisitorSubmitClickListener(NewVisitorActivity newVisitorActivity) {
        activity = newVisitorActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        TextInputEditText materialEditTextName = (TextInputEditText) activity.findViewById(R.id.materialEditTextName);
        re5.d(materialEditTextName, "materialEditTextName");
        TextInputEditText materialEditTextContact = (TextInputEditText) activity.findViewById(R.id.materialEditTextContact);
        re5.d(materialEditTextContact, "materialEditTextContact");
        // Name and contact are both required. Every field is checked and recorded, not only the
        // fields up to the first failure.
        Iterable views = ic5.g(new TextInputEditText[]{materialEditTextName, materialEditTextContact});
        ArrayList validations = new ArrayList<>();
        for (TextInputEditText field : (Iterable<TextInputEditText>) views) {
            String string = activity.getString(R.string.you_must_fill);
            re5.d(string, "getString(R.string.you_must_fill)");
            validations.add(Boolean.valueOf(BufferUtils.e(field, string)));
        }
        TextInputEditText materialEditTextEmail = (TextInputEditText) activity.findViewById(R.id.materialEditTextEmail);
        Editable text = materialEditTextEmail.getText();
        boolean emailValid;
        // An empty e-mail is optional; a filled one must be well-formed.
        if (text != null && !eg5.i(text)) {
            String hint = String.valueOf(materialEditTextEmail.getHint());
            String string2 = activity.getString(R.string.is_invalid, hint);
            re5.d(string2, "getString(\n             \u2026                        )");
            re5.e(materialEditTextEmail, "<this>");
            re5.e(string2, "errorMessage");
            // The address format is checked only after BufferUtils.e has accepted the field.
            if (BufferUtils.e(materialEditTextEmail, string2)) {
                if (Patterns.EMAIL_ADDRESS.matcher(materialEditTextEmail.getText()).matches()) {
                    emailValid = true;
                } else {
                    materialEditTextEmail.setError(string2);
                    emailValid = false;
                }
            } else {
                emailValid = false;
            }
        } else {
            emailValid = true;
        }
        validations.add(Boolean.valueOf(emailValid));
        // A description is required only when the purpose spinner is at position 6.
        if (((Spinner) activity.findViewById(R.id.spinnerPurposeOfVisit)).getSelectedItemPosition() == 6) {
            TextInputEditText materialEditTextDescription = (TextInputEditText) activity.findViewById(R.id.materialEditTextDescription);
            re5.d(materialEditTextDescription, "materialEditTextDescription");
            String string3 = activity.getString(R.string.you_must_fill);
            re5.d(string3, "getString(R.string.you_must_fill)");
            validations.add(Boolean.valueOf(BufferUtils.e(materialEditTextDescription, string3)));
        }
        SparseArray<Data> questionData = activity.questionDataByIndex;
        re5.f(questionData, "$this$valueIterator");
        Iterable questions = eb5.G0(eb5.g(new l9(questionData)));
        ArrayList requiredQuestions = new ArrayList<>();
        Iterator questionIterator = questions.iterator();
        while (questionIterator.hasNext()) {
            Object element = questionIterator.next();
            Data data = (Data) element;
            // A question counts as required only when getRequired() equals "1".
            if (re5.a(data != null ? data.getRequired() : null, "1")) {
                requiredQuestions.add(element);
            }
        }
        ArrayList requiredData = new ArrayList<>();
        for (Object element : requiredQuestions) {
            if (element != null) {
                requiredData.add(element);
            }
        }
        String message = re5.i("data = ", requiredData);
        Object[] logArgs = new Object[0];
        nz5.d.a(message, logArgs);
        // Adds one flag per required question. A flag is false when the answer is null or eg5.i
        // holds for it.
        ArrayList answered = new ArrayList<>(eb5.p(requiredData, 10));
        for (Data data : (ArrayList<Data>) requiredData) {
            String answer = data.getAnswer();
            answered.add(Boolean.valueOf(answer == null ? false : !eg5.i(answer)));
        }
        validations.addAll(ic5.q(answered));
        // Finds the first required question whose answer is null or fails eg5.i. Validation
        // already fails for it whether or not the snackbar below is shown.
        Data firstUnanswered = null;
        for (Object element : requiredData) {
            String answer = ((Data) element).getAnswer();
            if (answer == null || eg5.i(answer)) {
                firstUnanswered = (Data) element;
                break;
            }
        }
        // The snackbar appears only when that question has a title.
        if (firstUnanswered != null && firstUnanswered.getTitle() != null) {
            Snackbar.make((ScrollView) activity.findViewById(com.facebook.stetho.R.id.scrollView),
                    activity.getString(R.string.please_complete_all_compulsory_questions), 0).l();
        }

        // Privacy consent is also a validation entry. When it is unchecked, the snackbar's action
        // opens the policy through PrivacyPolicyClickListener.
        validations.add(Boolean.valueOf(((CheckBox) activity.findViewById(R.id.checkboxPrivacyPolicy)).isChecked()));
        if (!((CheckBox) activity.findViewById(R.id.checkboxPrivacyPolicy)).isChecked()) {
            Snackbar snackbar = Snackbar.make((ScrollView) activity.findViewById(com.facebook.stetho.R.id.scrollView),
                    activity.getString(R.string.you_must_agree_privacy_policy), 0);
            String actionBarOpen = activity.getString(R.string.open);
            PrivacyPolicyClickListener openListener = new PrivacyPolicyClickListener(activity);
            snackbar.setAction(actionBarOpen, openListener);
            snackbar.l();
        }

        boolean isValid;
        // Every recorded check must be true, and the loop stops at the first false. If any check
        // fails, nothing more happens, because the messages were already shown above.
        if (validations.isEmpty()) {
            isValid = true;
        } else {
            Iterator validationIterator = validations.iterator();
            isValid = true;
            while (validationIterator.hasNext()) {
                if (!((Boolean) validationIterator.next())) {
                    isValid = false;
                    break;
                }
            }
        }
        if (isValid) {
            NewVisitorViewModel viewModel = activity.getViewModel();
            String nric = String.valueOf(((TextInputEditText) activity.findViewById(R.id.materialEditTextNRIC)).getText());
            Objects.requireNonNull(viewModel);
            re5.e(nric, "nric");
            s05 visitors = viewModel.visitorRepository.getAll().p(ib5.c);
            re5.d(visitors, "visitorRepository.all\n  \u2026scribeOn(Schedulers.io())");
            // The subscription is handed to sx.K together with the view model's
            // compositeDisposable.
            b15 disposable = fb5.f(visitors, VisitorsErrorHandler.INSTANCE, new VisitorsLoadedHandler(viewModel, nric));
            sx.K(disposable, "$this$addTo", viewModel.compositeDisposable, "compositeDisposable", disposable);
        }
    }
}
