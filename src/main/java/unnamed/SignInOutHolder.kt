/*
 * An empty TypeToken subclass that keeps SignInOut as a generic type for Gson at runtime.
 */
package unnamed

import com.privivio.littlecheckin.data.signinout.SignInOut
import com.google.gson.reflect.TypeToken

class SignInOutHolder: TypeToken<SignInOut>()
