package com.privivio.littlecheckin.data.network

import java.lang.reflect.Constructor
import unnamed.an4
import unnamed.fn4
import unnamed.in4
import unnamed.nn4
import com.squareup.moshi.JsonAdapter as vm4

class RegisterPushNotificationRequestJsonAdapter(
  moshi: in4
) : vm4<RegisterPushNotificationRequest>() {
  /**
   * The order of these names gives the indexes 0 to 3 that the when branches below match on.
   */
  private val options: an4.a = an4.a.a("appName", "platform", "registrationId",
      "service")

  private val stringAdapter: vm4<String> = moshi.d(String::class.java, emptySet(),
      "appName")

  @Volatile
  private var constructorRef: Constructor<RegisterPushNotificationRequest>? = null

  override fun fromJson(reader: an4): RegisterPushNotificationRequest {
    var appName: String? = null
    var platform: String? = null
    var registrationId: String? = null
    var service: String? = null
    // Bit i is cleared once defaulted parameter i is read. RegisterationId, bit 2, has no default,
    // so it never touches the mask.
    var mask0 = -1
    reader.e()
    while (reader.v()) {
      when (reader.o0(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default.
          appName = stringAdapter.fromJson(reader) ?: throw nn4.l("appName",
              "appName", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw nn4.l("platform",
              "platform", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> registrationId = stringAdapter.fromJson(reader) ?: throw nn4.l(
            "registrationId", "registrationId", reader)
        3 -> {
          service = stringAdapter.fromJson(reader) ?: throw nn4.l("service",
              "service", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.y0()
          reader.z0()
        }
      }
    }
    reader.n()
    // Clearing bits 0, 1 and 3 from -1 gives 0xfffffff4, which means all three defaulted keys were
    // present.
    if (mask0 == 0xfffffff4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RegisterPushNotificationRequest(
          appName = appName!!,
          platform = platform!!,
          registrationId = registrationId ?: throw nn4.f("registrationId",
              "registrationId", reader),
          service = service!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          RegisterPushNotificationRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          nn4.c).also { this.constructorRef = it }
      // Set bits in mask0 tell the synthetic constructor which parameters take their defaults. The
      // constructor is looked up once and then cached.
      return localConstructor.newInstance(
          appName,
          platform,
          registrationId ?: throw nn4.f("registrationId", "registrationId",
              reader),
          service,
          mask0,
          null
      )
    }
  }

  /**
   * Writing a null value throws. All four keys are always written, in a fixed order.
   */
  override fun toJson(writer: fn4, value_: RegisterPushNotificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.w("appName")
    stringAdapter.toJson(writer, value_.appName)
    writer.w("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.w("registrationId")
    stringAdapter.toJson(writer, value_.registrationId)
    writer.w("service")
    stringAdapter.toJson(writer, value_.service)
    writer.r()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RegisterPushNotificationRequest").append(')') }
}
