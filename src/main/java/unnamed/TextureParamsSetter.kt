/*
 * When internalFormat and all four of the texture's nullable fields are set, glTexImage2D
 * allocates level 0 with no pixel data. The min and mag filters and edge clamping on both wrap
 * axes are then set in every case, and a check labelled glTexParameter runs last.
 */
package unnamed

import android.opengl.GLES20

internal class TextureParamsSetter(val texture: h94, val internalFormat: Int?) :
    () -> Unit {

    /**
     * Must run on a thread with a current GL context, and the parameters apply to the texture
     * bound to that target.
     */
    override fun invoke() {
        // If any of these is null, the image step is skipped and only the parameters are applied.
        if (texture.d != null && texture.e != null && texture.f != null && internalFormat != null && texture.g != null) {
            GLES20.glTexImage2D(texture.c,
                0,
                internalFormat,
                texture.d!!,
                texture.e!!,
                0,
                texture.f!!,
                texture.g!!,
                null)
        }

        GLES20.glTexParameterf(texture.c, GLES20.GL_TEXTURE_MIN_FILTER, b94.a)
        GLES20.glTexParameterf(texture.c, GLES20.GL_TEXTURE_MAG_FILTER, b94.b)
        GLES20.glTexParameteri(texture.c, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(texture.c, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        x84.a("glTexParameter")
    }

}
