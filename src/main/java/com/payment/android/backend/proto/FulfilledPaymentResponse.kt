/*
 * Defines a two-field protobuf message, an unsigned 64-bit validUntil and a Boolean
 * isValidPayment, together with the Wire adapter that reads and writes it. Decoding fills
 * whichever of tags 1 and 2 are present, leaves the other null, and keeps all other tags as
 * unknownFields. encode writes those back after the known fields. CREATOR reuses the same adapter
 * for Android parceling.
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
 * Both fields are nullable, so a missing tag can be told apart from false or 0. validUntil holds
 * an unsigned 64-bit value in a Long.
 */
class FulfilledPaymentResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  val validUntil: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  val isValidPayment: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<FulfilledPaymentResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported; this always throws, so create instances with the constructor or
   * copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Passes its arguments to the constructor by position, so their order must match the
   * constructor's.
   */
  fun copy(
    validUntil: Long? = this.validUntil,
    isValidPayment: Boolean? = this.isValidPayment,
    unknownFields: ByteString = this.unknownFields
  ): FulfilledPaymentResponse = FulfilledPaymentResponse(validUntil, isValidPayment, unknownFields)

  /**
   * Unknown bytes count toward equality, so messages with identical known fields can still be
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FulfilledPaymentResponse) return false
    return unknownFields == other.unknownFields &&
        validUntil == other.validUntil &&
        isValidPayment == other.isValidPayment
  }

  /**
   * Caches the hash in the base class field, where 0 means not yet computed. Fields are combined
   * in order with multiplier 37, and a null field adds 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (validUntil?.hashCode() ?: 0)
      result = result * 37 + (isValidPayment?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Prints only non-null fields and leaves out unknownFields. For example, isValidPayment = true
   * alone gives FulfilledPaymentResponse{isValidPayment=true}, and all fields null gives
   * FulfilledPaymentResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (validUntil != null) result += """validUntil=$validUntil"""
    if (isValidPayment != null) result += """isValidPayment=$isValidPayment"""
    return result.joinToString(prefix = "FulfilledPaymentResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FulfilledPaymentResponse> = object :
        ProtoAdapter<FulfilledPaymentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      FulfilledPaymentResponse::class
    ) {
      // The result must equal what encode writes: null fields add 0, and unknown bytes count at
      // their raw size.
      override fun encodedSize(value: FulfilledPaymentResponse): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.validUntil)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isValidPayment)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FulfilledPaymentResponse) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.validUntil)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isValidPayment)
        writer.writeBytes(value.unknownFields)
      }

      // A repeated tag overwrites the earlier value. Tags other than 1 and 2 are stored by
      // readUnknownField and returned by endMessageAndGetUnknownFields.
      override fun decode(reader: ProtoReader): FulfilledPaymentResponse {
        var validUntil: Long? = null
        var isValidPayment: Boolean? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // -1 marks the end of the message
          if (tag == -1) break
          when (tag) {
            1 -> validUntil = ProtoAdapter.UINT64.decode(reader)
            2 -> isValidPayment = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return FulfilledPaymentResponse(
          validUntil = validUntil,
          isValidPayment = isValidPayment,
          unknownFields = unknownFields
        )
      }

      // No field is flagged as redacted, so both values are kept; only unknownFields are cleared.
      override fun redact(value: FulfilledPaymentResponse): FulfilledPaymentResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels through ADAPTER, which is declared above and so is initialised first.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<FulfilledPaymentResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
