package unnamed

import com.privivio.littlecheckin.data.signinout.SignInOut

/**
 * This empty subclass fixes SignInOut as the superclass type argument.
 */
class SignInOutHolder: TypeCapture<SignInOut>()
