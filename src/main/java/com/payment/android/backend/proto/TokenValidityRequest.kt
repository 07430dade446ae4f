/*
 * Carries an optional auth token string, tag 1, and converts it to and from protobuf bytes with
 * the companion ADAPTER, which CREATOR reuses for Parcel transport. Unrecognized tags read during
 * decoding are kept and written back on encode.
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
 * The request message from the client to check if an auth token is still valid.
 */
class TokenValidityRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val authToken: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<TokenValidityRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TokenValidityRequest) return false
    return unknownFields == other.unknownFields &&
        authToken == other.authToken
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Same scheme as the other messages: the unknownFields hash times 37 plus the token's hash,
      // or plus 0 when the token is null.
      result = result * 37 + (authToken?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val arrayList = ArrayList<String>()
    // Null fields are left out, so a message without a token prints as TokenValidityRequest{},
    // while a set token appears in full.
    if (authToken != null) arrayList += """authToken=$authToken"""
    return arrayList.joinToString(", ", "TokenValidityRequest{", "}")
  }

  fun copy(
    authToken: String? = this.authToken,
    unknownFields: ByteString = this.unknownFields
  ): TokenValidityRequest = TokenValidityRequest(authToken, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TokenValidityRequest> = object : ProtoAdapter<TokenValidityRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      TokenValidityRequest::class
    ) {
      override fun encodedSize(`value`: TokenValidityRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TokenValidityRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
        // Unknown bytes are written after the known field, and encodedSize counts both parts, so
        // the declared length matches what is written.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TokenValidityRequest {
        var authToken: String? = null
        // The returned token must be passed to endMessageAndGetUnknownFields below to close this
        // message and collect the fields gathered by readUnknownField.
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> authToken = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TokenValidityRequest(
            authToken = authToken,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only unknown fields are dropped; authToken is kept unchanged in the redacted copy.
      override fun redact(`value`: TokenValidityRequest): TokenValidityRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TokenValidityRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
