/*
 * Carries an optional boolean validity flag, tag 1, and converts it to and from protobuf bytes
 * through the companion ADAPTER, which CREATOR reuses for Parcel transport. The flag has three
 * states: true, false, or null when the tag was absent, and only a non-null flag is written.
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
 * The response message providing token validity information.
 */
class TokenValidityResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  val isValid: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<TokenValidityResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TokenValidityResponse) return false
    return unknownFields == other.unknownFields &&
        isValid == other.isValid
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (isValid?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    // isValid=false still prints, since only null is skipped.
    if (isValid != null) arrayList += """isValid=$isValid"""
    return arrayList.joinToString(", ", "TokenValidityResponse{", "}")
  }

  fun copy(
    isValid: Boolean? = this.isValid,
    unknownFields: ByteString = this.unknownFields
  ): TokenValidityResponse = TokenValidityResponse(isValid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TokenValidityResponse> = object : ProtoAdapter<TokenValidityResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      TokenValidityResponse::class
    ) {
      override fun encodedSize(`value`: TokenValidityResponse): Int {
        var size = value.unknownFields.size
        // A null flag adds 0 bytes, while true or false adds one tag byte and one varint byte, 2
        // in all, so an explicit false is still sent.
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isValid)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TokenValidityResponse) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isValid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TokenValidityResponse {
        // Starts as null so that a message without tag 1 decodes with isValid null rather than
        // false.
        var isValid: Boolean? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> isValid = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TokenValidityResponse(
            isValid = isValid,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      override
      // Only unknown fields are dropped; the flag itself is kept.
      fun redact(`value`: TokenValidityResponse): TokenValidityResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // The creator builds instances from a Parcel by decoding with ADAPTER, so the parceled form
    // and the wire form share one encoding.
    @JvmField
    val CREATOR: Parcelable.Creator<TokenValidityResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
