/*
 * Receives the compressed photo file, records its path on the activity's view model and copies it
 * onto the activity's sign-in/out record, then picks the next step. Before checkout, it either
 * opens the health declaration screen with the record serialized as JSON, or submits the sign-in
 * on the view model's coroutine scope. After checkout, it submits a sign-out. When signInOut is
 * null, no submission is launched, and the declaration screen opens without extras.
 */
package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.launch
import timber.log.Timber
import android.content.Intent
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutActivity
import java.io.File

class CompressedFileHandler(
    private val activity: SignInOutActivity
) : (File) -> Unit {
    override fun invoke(compressedFile: File) {
        Timber.d("Compressor onNext() called with: compressedFile = [$compressedFile]")
        // Both branches below read the path back from the view model, so it must be stored first.
        activity.viewModel.imageFilePath = compressedFile.absolutePath
        if (!activity.hasCheckedOut) {
            activity.signInOut?.imageFilePath = activity.viewModel.imageFilePath
            // Either flag is enough to send the user to the declaration screen instead of
            // submitting directly.
            if (activity.viewModel.needsHealthDeclaration || activity.viewModel.isSafeEntryEnabled) {
                val signInOut = activity.signInOut
                val travelDeclarationResponses = activity.travelDeclarationResponses
                val intent = Intent(activity, HealthDeclarationActivity::class.java).apply {
                    if (signInOut != null) {
                        putExtra("sign_in_out", Gson().toJson(signInOut))
                        putExtra("travel_declaration_responses", travelDeclarationResponses)
                    }
                }
                // Request code of the health declaration result
                activity.startActivityForResult(
                    intent,
                    4
                )
            } else {
                val viewModel = activity.viewModel
                val signInOut = activity.signInOut
                val travelDeclarationResponses = activity.travelDeclarationResponses
                Timber.d("signIn() called with: signInOut = $signInOut")
                if (signInOut != null) {
                    // launch returns at once, and the submission continues in the view model's
                    // scope.
                    viewModel.coroutineScope.launch {
                        viewModel.submitSignIn(signInOut, travelDeclarationResponses)
                    }
                }
            }
        } else {
            activity.signInOut?.imageFilePath = activity.viewModel.imageFilePath
            val viewModel = activity.viewModel
            val signInOut = activity.signInOut
            val imageFilePath = activity.viewModel.imageFilePath
            Timber.d("signOut() called with: signInOut = $signInOut, imageFilePath = $imageFilePath")
            if (signInOut != null) {
                viewModel.coroutineScope.launch {
                    viewModel.submitSignOut(signInOut)
                }
            }
        }
    }
}
