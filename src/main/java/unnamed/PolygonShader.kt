/*
 * Holds the state a polygon shader draws with: a matrix, a float buffer, bounds, a last index, and
 * four shader variables. Each variable is bound to the program handle under the name passed in.
 */
package unnamed

import android.graphics.RectF
import java.nio.FloatBuffer

open class PolygonShader(
    programId: Int,
    vertexPositionName: String,
    vertexMvpMatrixName: String,
    attributeName: String,
    uniformName: String
) : ShaderBase(programId, false) {
    var program: Shader? = null
    var mvpMatrix = IDENTITY.copy()
    /**
     * These initializers read programHandle, which the ShaderBase constructor has already run to
     * set, because Kotlin runs superclass constructors before subclass property initializers.
     */
    val uniformVariable = ShaderVariable(
        handle = programHandle,
        type = ShaderVariable.ShaderVarType.UNIFORM,
        name = uniformName,
        intVal = null
    )
    var vertexBuffer: FloatBuffer =
        createFloatBuffer(8)
    val attributeVariable = ShaderVariable(
        handle = programHandle,
        type = ShaderVariable.ShaderVarType.ATTRIB,
        name = attributeName,
        intVal = null
    )
    val positionAttribute = ShaderVariable(
        handle = programHandle,
        type = ShaderVariable.ShaderVarType.ATTRIB,
        name = vertexPositionName,
        intVal = null
    )
    val mvpUniform = ShaderVariable(
        handle = programHandle,
        type = ShaderVariable.ShaderVarType.UNIFORM,
        name = vertexMvpMatrixName,
        intVal = null
    )
    val bounds = RectF()
    /**
     * Starts at -1 until the code that uses it assigns a value.
     */
    var lastIndex = -1
}
