/*
 * Defines an immutable protobuf message of ten optional fields (strings and unsigned 32-bit
 * integers), together with the Wire adapter that turns it to and from bytes. The class only holds
 * values. The companion ADAPTER does all of the wire work, and CREATOR sends Android parceling
 * through that same adapter. decode builds an instance from fields that can arrive in any order
 * and keeps tags it does not recognise as unknownFields. encode writes tags 1 to 10 and then
 * writes those saved bytes back, so unknown data survives a decode and re-encode. equals, hashCode
 * and toString are written out by hand over all ten fields.
 */
package com.payment.android.backend.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Every field is nullable, and null means absent: the adapter skips null fields when encoding and
 * leaves them null when decoding. The order of the constructor parameters matters because copy
 * passes its arguments to the constructor by position.
 */
class FulfilledPaymentRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val authToken: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val paymentMethod: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  val profilesAmount: Int? = null,
  duration: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  val price: Int? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val currencyCode: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val gpStrPrice: String? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val gpOrderId: String? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val gpPurchaseToken: String? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val appName: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<FulfilledPaymentRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Although it is declared in the class body rather than in the constructor, duration is still
   * field tag 4. Its value comes from the constructor parameter of the same name in fourth
   * position.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val duration: String? = duration

  /**
   * There is no builder type (the builder type parameter is Nothing), so calling newBuilder always
   * throws; create instances with the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Returns a new instance with any named arguments replaced. The arguments go to the constructor
   * by position, so this list must stay in the constructor's parameter order. For example,
   * copy(price = 0) keeps every other field and unknownFields unchanged.
   */
  fun copy(
    authToken: String? = this.authToken,
    paymentMethod: String? = this.paymentMethod,
    profilesAmount: Int? = this.profilesAmount,
    duration: String? = this.duration,
    price: Int? = this.price,
    currencyCode: String? = this.currencyCode,
    gpStrPrice: String? = this.gpStrPrice,
    gpOrderId: String? = this.gpOrderId,
    gpPurchaseToken: String? = this.gpPurchaseToken,
    appName: String? = this.appName,
    unknownFields: ByteString = this.unknownFields
  ): FulfilledPaymentRequest = FulfilledPaymentRequest(authToken, paymentMethod, profilesAmount,
      duration, price, currencyCode, gpStrPrice, gpOrderId, gpPurchaseToken, appName, unknownFields)

  /**
   * Compares unknownFields as well as the ten fields, so two messages with identical known fields
   * but different saved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FulfilledPaymentRequest) return false
    return unknownFields == other.unknownFields &&
        authToken == other.authToken &&
        paymentMethod == other.paymentMethod &&
        profilesAmount == other.profilesAmount &&
        duration == other.duration &&
        price == other.price &&
        currencyCode == other.currencyCode &&
        gpStrPrice == other.gpStrPrice &&
        gpOrderId == other.gpOrderId &&
        gpPurchaseToken == other.gpPurchaseToken &&
        appName == other.appName
  }

  /**
   * The hash is cached in the base class's hashCode field, where 0 means not yet computed; a hash
   * that really works out to 0 is therefore recomputed on every call. Fields are combined in
   * declaration order with multiplier 37, and a null field adds 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (authToken?.hashCode() ?: 0)
      result = result * 37 + (paymentMethod?.hashCode() ?: 0)
      result = result * 37 + (profilesAmount?.hashCode() ?: 0)
      result = result * 37 + (duration?.hashCode() ?: 0)
      result = result * 37 + (price?.hashCode() ?: 0)
      result = result * 37 + (currencyCode?.hashCode() ?: 0)
      result = result * 37 + (gpStrPrice?.hashCode() ?: 0)
      result = result * 37 + (gpOrderId?.hashCode() ?: 0)
      result = result * 37 + (gpPurchaseToken?.hashCode() ?: 0)
      result = result * 37 + (appName?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields, in tag order, and leaves out unknownFields. For example, authToken
   * = "a" and price = 5 with everything else null gives FulfilledPaymentRequest{authToken=a,
   * price=5}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (authToken != null) result += """authToken=$authToken"""
    if (paymentMethod != null) result += """paymentMethod=$paymentMethod"""
    if (profilesAmount != null) result += """profilesAmount=$profilesAmount"""
    if (duration != null) result += """duration=$duration"""
    if (price != null) result += """price=$price"""
    if (currencyCode != null) result += """currencyCode=$currencyCode"""
    if (gpStrPrice != null) result += """gpStrPrice=$gpStrPrice"""
    if (gpOrderId != null) result += """gpOrderId=$gpOrderId"""
    if (gpPurchaseToken != null) result += """gpPurchaseToken=$gpPurchaseToken"""
    if (appName != null) result += """appName=$appName"""
    return result.joinToString(prefix = "FulfilledPaymentRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * One adapter is shared by the base class constructor, CREATOR and all serialization. When the
     * message is nested inside another, it is written as length-delimited.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<FulfilledPaymentRequest> = object :
        ProtoAdapter<FulfilledPaymentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      FulfilledPaymentRequest::class
    ) {
      // The result must equal exactly what encode writes: each null field adds 0, and the unknown
      // bytes count at their raw size. Any field added to encode needs a matching line here.
      override fun encodedSize(value: FulfilledPaymentRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.paymentMethod)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.profilesAmount)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.duration)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.price)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.currencyCode)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.gpStrPrice)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.gpOrderId)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.gpPurchaseToken)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.appName)
        return size
      }

      // Writes fields in tag order 1 to 10 and leaves out null ones. profilesAmount and price use
      // the unsigned 32-bit varint encoding.
      override fun encode(writer: ProtoWriter, value: FulfilledPaymentRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.paymentMethod)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.profilesAmount)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.duration)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.price)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.currencyCode)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gpStrPrice)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.gpOrderId)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.gpPurchaseToken)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.appName)
        // The saved unknown fields go after the known tags, which keeps data this class does not
        // model.
        writer.writeBytes(value.unknownFields)
      }

      // Fields may arrive in any order. A tag seen twice keeps its last value, and a tag never
      // seen stays null.
      override fun decode(reader: ProtoReader): FulfilledPaymentRequest {
        var authToken: String? = null
        var paymentMethod: String? = null
        var profilesAmount: Int? = null
        var duration: String? = null
        var price: Int? = null
        var currencyCode: String? = null
        var gpStrPrice: String? = null
        var gpOrderId: String? = null
        var gpPurchaseToken: String? = null
        var appName: String? = null
        // The same token must bracket the loop, from beginMessage to
        // endMessageAndGetUnknownFields, so the reader knows where this message ends.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // -1 marks the end of the message
          if (tag == -1) break
          // Tags 1 to 10 map to the constructor fields. Any other tag goes to readUnknownField,
          // which stores it for the unknownFields collected after the loop.
          when (tag) {
            1 -> authToken = ProtoAdapter.STRING.decode(reader)
            2 -> paymentMethod = ProtoAdapter.STRING.decode(reader)
            3 -> profilesAmount = ProtoAdapter.UINT32.decode(reader)
            4 -> duration = ProtoAdapter.STRING.decode(reader)
            5 -> price = ProtoAdapter.UINT32.decode(reader)
            6 -> currencyCode = ProtoAdapter.STRING.decode(reader)
            7 -> gpStrPrice = ProtoAdapter.STRING.decode(reader)
            8 -> gpOrderId = ProtoAdapter.STRING.decode(reader)
            9 -> gpPurchaseToken = ProtoAdapter.STRING.decode(reader)
            10 -> appName = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return FulfilledPaymentRequest(
          authToken = authToken,
          paymentMethod = paymentMethod,
          profilesAmount = profilesAmount,
          duration = duration,
          price = price,
          currencyCode = currencyCode,
          gpStrPrice = gpStrPrice,
          gpOrderId = gpOrderId,
          gpPurchaseToken = gpPurchaseToken,
          appName = appName,
          unknownFields = unknownFields
        )
      }

      // No field carries a redacted flag, so redaction keeps every value, including authToken and
      // gpPurchaseToken, and only clears unknownFields.
      override fun redact(value: FulfilledPaymentRequest): FulfilledPaymentRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets the message pass through Android Parcels by encoding with ADAPTER. ADAPTER is declared
     * above, so it is initialised before this line runs.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<FulfilledPaymentRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
