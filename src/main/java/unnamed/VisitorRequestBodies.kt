package unnamed

import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRequestBody

/** The sign-in body as API.signIn takes it: a list of one visitor. */
fun SignInOutRequestBody.toRequestBody(): List<SignInOutRequestBody> = listOf(this)

/** The sign-out body as API.signOut takes it: a list of one visitor. */
fun SignInOut.toRequestBody(): List<SignInOut> = listOf(this)
