/*
 * Holds one optional string field, tag 1, and converts it to and from protobuf bytes through the
 * companion ADAPTER, which CREATOR also uses so that the same encoding carries the message across
 * an Android Parcel. Decoding keeps the bytes of unrecognized tags in unknownFields, and encoding
 * writes them back after the known field, so fields this class does not know survive a round trip.
 * Instances are immutable and are changed through copy rather than through a builder.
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
 * The message from the backend to provide the publishable key for Stripe.
 */
class StripeConfigResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val publishableKey: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<StripeConfigResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type parameter is Nothing, so no builder exists and any call fails with
   * AssertionError; use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StripeConfigResponse) return false
    // Unknown bytes take part in equality, so two messages with the same key but different
    // unrecognized fields are unequal.
    return unknownFields == other.unknownFields &&
        publishableKey == other.publishableKey
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cached hash in the superclass field as not yet computed; a hash that really
    // equals zero is just recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (publishableKey?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    if (publishableKey != null) arrayList += """publishableKey=$publishableKey"""
    return arrayList.joinToString(", ", "StripeConfigResponse{", "}")
  }

  fun copy(
    publishableKey: String? = this.publishableKey,
    unknownFields: ByteString = this.unknownFields
  ): StripeConfigResponse = StripeConfigResponse(publishableKey, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StripeConfigResponse> = object : ProtoAdapter<StripeConfigResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      StripeConfigResponse::class
    ) {
      override fun encodedSize(`value`: StripeConfigResponse): Int {
        // A null key adds nothing, while a 5-character ASCII key adds one tag byte, one length
        // byte and 5 data bytes, 7 in all.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.publishableKey)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: StripeConfigResponse) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.publishableKey)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StripeConfigResponse {
        var publishableKey: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
            1 -> publishableKey = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StripeConfigResponse(
            publishableKey = publishableKey,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      override fun redact(`value`: StripeConfigResponse): StripeConfigResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<StripeConfigResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
