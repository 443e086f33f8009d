/*
 * Converts RegisterPushNotificationRequest to and from JSON, reading all four keys through one
 * String adapter. A bit mask records which fields with defaults appeared. When all three appeared,
 * fromJson builds the object directly. Otherwise it calls Kotlin's synthetic defaults constructor,
 * which is looked up once by reflection and then cached, so any missing field takes its declared
 * default. toJson always writes every field.
 */
package com.privivio.littlecheckin.data.network

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class RegisterPushNotificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterPushNotificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "platform", "registrationId",
      "service")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  @Volatile
  private var constructorRef: Constructor<RegisterPushNotificationRequest>? = null

  override fun fromJson(reader: JsonReader): RegisterPushNotificationRequest {
    var appName: String? = null
    var platform: String? = null
    var registrationId: String? = null
    var service: String? = null
    // Starts with all bits set. Reading appName, platform or service clears bit 0, 1 or 3,
    // matching each one's parameter position. registrationId sits at position 2, has no default
    // and never changes the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value and clears the same bit again. A JSON null for
      // any key throws.
      when (reader.selectName(options)) {
        0 -> {
          appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
              "appName", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> registrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "registrationId", "registrationId", reader)
        3 -> {
          service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
              "service", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff4 is -1 with bits 0, 1 and 3 cleared. If only appName and registrationId are
    // present, the mask is 0xfffffffe. The else branch then runs, and the set bits 1 and 3 make
    // platform and service use their defaults.
    if (mask0 == 0xfffffff4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RegisterPushNotificationRequest(
          appName = appName!!,
          platform = platform!!,
          registrationId = registrationId ?: throw Util.missingProperty("registrationId",
              "registrationId", reader),
          service = service!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          RegisterPushNotificationRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that selects the synthetic constructor. A
      // missing registrationId throws before either constructor runs.
      return localConstructor.newInstance(
          appName,
          platform,
          registrationId ?: throw Util.missingProperty("registrationId", "registrationId",
              reader),
          service,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterPushNotificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    stringAdapter.toJson(writer, value_.appName)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("registrationId")
    stringAdapter.toJson(writer, value_.registrationId)
    writer.name("service")
    stringAdapter.toJson(writer, value_.service)
    writer.endObject()
  }

  /**
   * 53 is the exact length of the result: 21 + 31 + 1 characters.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RegisterPushNotificationRequest").append(')') }
}
