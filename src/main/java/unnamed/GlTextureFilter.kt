/*
 * The OpenGL ES 2.0 texture filter constants NEAREST and LINEAR, held as Float values.
 */
package unnamed

import android.opengl.GLES20

object GlTextureFilter {
    const val NEAREST = GLES20.GL_NEAREST.toFloat()
    const val LINEAR = GLES20.GL_LINEAR.toFloat()
}
