/*
 * Validates the new-visitor form when the submit button is clicked, and starts loading the visitor
 * list only if every check passes. Each check adds one Boolean flag to a shared list, in this
 * order: the name and contact fields, the e-mail, the description (only for one purpose choice),
 * one flag per required question, and the privacy checkbox. Snackbars point out unanswered
 * questions or the unticked checkbox. Field errors are left to UiUtils.isFilled and setError. When
 * no flag is false, the view model's repository is queried on the IO scheduler, and the result
 * goes to a handler that holds the typed NRIC.
 */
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

public final class NewVisitorSubmitClickListener implements View.OnClickListener {
    public final NewVisitorActivity activity;

    public NewVisitorSubmitClickListener(NewVisitorActivity newVisitorActivity) {
        activity = newVisitorActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        TextInputEditText materialEditTextName = (TextInputEditText) activity.findViewById(R.id.materialEditTextName);
        TextInputEditText materialEditTextContact = (TextInputEditText) activity.findViewById(R.id.materialEditTextContact);
        // Name and contact are both mandatory, so each gets its own flag from UiUtils.isFilled
        // with the same "you must fill" message.
        Iterable views = java.util.Arrays.asList(materialEditTextName, materialEditTextContact);
        ArrayList validations = new ArrayList<>();
        for (TextInputEditText field : (Iterable<TextInputEditText>) views) {
            String mustFillMessage = activity.getString(R.string.you_must_fill);
            validations.add(Boolean.valueOf(UiUtils.isFilled(field, mustFillMessage)));
        }
        TextInputEditText materialEditTextEmail = (TextInputEditText) activity.findViewById(R.id.materialEditTextEmail);
        Editable text = materialEditTextEmail.getText();
        boolean emailValid;
        // An empty e-mail is optional; a filled one must be well-formed.
        if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
            // The hint text is passed into the invalid-format message, so the error names the
            // field it belongs to.
            String hint = String.valueOf(materialEditTextEmail.getHint());
            String invalidMessage = activity.getString(R.string.is_invalid, hint);
            // The address format is checked only after UiUtils.isFilled has accepted the field.
            if (UiUtils.isFilled(materialEditTextEmail, invalidMessage)) {
                if (Patterns.EMAIL_ADDRESS.matcher(materialEditTextEmail.getText()).matches()) {
                    emailValid = true;
                } else {
                    materialEditTextEmail.setError(invalidMessage);
                    emailValid = false;
                }
            } else {
                emailValid = false;
            }
        } else {
            emailValid = true;
        }
        validations.add(Boolean.valueOf(emailValid));
        // The description becomes mandatory only when the purpose spinner sits at position 6. At
        // any other position, no description flag is added at all.
        if (((Spinner) activity.findViewById(R.id.spinnerPurposeOfVisit)).getSelectedItemPosition() == 6) {
            TextInputEditText materialEditTextDescription = (TextInputEditText) activity.findViewById(R.id.materialEditTextDescription);
            String mustFillMessage = activity.getString(R.string.you_must_fill);
            validations.add(Boolean.valueOf(UiUtils.isFilled(materialEditTextDescription, mustFillMessage)));
        }
        // SparseArray.valueAt walks the entries in ascending key order, so questions keeps that
        // order. The snackbar below therefore reports the lowest-keyed unanswered question first.
        SparseArray<Data> questionData = activity.getQuestionDataByIndex();
        ArrayList questions = new ArrayList<>();
        for (int i = 0; i < questionData.size(); i++) questions.add(questionData.valueAt(i));
        ArrayList requiredQuestions = new ArrayList<>();
        Iterator questionIterator = questions.iterator();
        while (questionIterator.hasNext()) {
            Object element = questionIterator.next();
            Data data = (Data) element;
            // A question counts as required only when getRequired() equals the string "1". A null
            // Data entry gives null here, never equals "1", and so is left out.
            if (Objects.equals(data != null ? data.getRequired() : null, "1")) {
                requiredQuestions.add(element);
            }
        }
        // Drops any null elements, so the getAnswer() calls below are made only on real Data
        // objects.
        ArrayList requiredData = new ArrayList<>();
        for (Object element : requiredQuestions) {
            if (element != null) {
                requiredData.add(element);
            }
        }
        // Debug log of the required questions; it does not affect validation.
        String message = "data = " + requiredData;
        timber.log.Timber.d(message);
        // Adds one flag per required question. A flag is false when the answer is null or blank.
        ArrayList answered = new ArrayList<>(requiredData.size());
        for (Data data : (ArrayList<Data>) requiredData) {
            String answer = data.getAnswer();
            answered.add(Boolean.valueOf(answer == null ? false : !kotlin.text.StringsKt.isBlank(answer)));
        }
        validations.addAll(answered);
        // Finds the first required question whose answer is null or blank. Validation
        // already fails for it whether or not the snackbar below is shown.
        Data firstUnanswered = null;
        for (Object element : requiredData) {
            String answer = ((Data) element).getAnswer();
            if (answer == null || kotlin.text.StringsKt.isBlank(answer)) {
                firstUnanswered = (Data) element;
                break;
            }
        }
        // The compulsory-questions snackbar is shown only when the first unanswered question also
        // has a non-null title. Its flag is false either way.
        if (firstUnanswered != null && firstUnanswered.getTitle() != null) {
            Snackbar.make((ScrollView) activity.findViewById(R.id.scrollView),
                    activity.getString(R.string.please_complete_all_compulsory_questions), Snackbar.LENGTH_LONG).show();
        }

        // The privacy flag is added last, and the same checkbox is then read again to decide
        // whether to show the snackbar with an Open action.
        validations.add(Boolean.valueOf(((CheckBox) activity.findViewById(R.id.checkboxPrivacyPolicy)).isChecked()));
        if (!((CheckBox) activity.findViewById(R.id.checkboxPrivacyPolicy)).isChecked()) {
            Snackbar snackbar = Snackbar.make((ScrollView) activity.findViewById(R.id.scrollView),
                    activity.getString(R.string.you_must_agree_privacy_policy), Snackbar.LENGTH_LONG);
            String actionBarOpen = activity.getString(R.string.open);
            PrivacyPolicyClickListener openListener = new PrivacyPolicyClickListener(activity);
            snackbar.setAction(actionBarOpen, openListener);
            snackbar.show();
        }

        // Any false flag ends the check at once. The list always holds at least four flags (name,
        // contact, e-mail, privacy), so the empty branch is never the one taken here.
        boolean isValid;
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
            // String.valueOf on the Editable gives "null" if getText() returns null, so the
            // handler always gets a non-null string.
            String nric = String.valueOf(((TextInputEditText) activity.findViewById(R.id.materialEditTextNRIC)).getText());
            Objects.requireNonNull(viewModel);
            // The query runs on the IO scheduler, and its errors go to
            // VisitorLoadErrorLogger.INSTANCE.
            io.reactivex.Single visitors = viewModel.visitorRepository.getAll().subscribeOn(io.reactivex.schedulers.Schedulers.io());
            // The subscription is added to the view model's compositeDisposable.
            io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(visitors, VisitorLoadErrorLogger.INSTANCE, new VisitorsLoadedHandler(viewModel, nric));
            // Tying the disposable to the view model's compositeDisposable means it is disposed
            // along with the rest of that container.
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, viewModel.compositeDisposable);
        }
    }
}
