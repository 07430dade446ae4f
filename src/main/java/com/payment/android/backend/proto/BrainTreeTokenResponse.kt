/*
 * Models a protobuf message that carries one optional string, token at tag 1, and keeps
 * unrecognised tags as raw unknownFields bytes. All serialisation goes through the companion
 * ADAPTER: encodedSize and encode write tag 1 and then the unknown bytes, and decode reads tags
 * back into a new instance. CREATOR reuses ADAPTER for Android Parcel transfer, and value equality
 * and hashing cover token and unknownFields together.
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

public class BrainTreeTokenResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val token: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BrainTreeTokenResponse, Nothing>(ADAPTER, unknownFields) {

  /**
   * This always throws because there is no builder type; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BrainTreeTokenResponse) return false
    return unknownFields == other.unknownFields
        && token == other.token
  }

  override fun hashCode(): Int {
    // Reads the base class's cached hash, and 0 means it has not been computed yet, so a message
    // whose hash really is 0 gets recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (token?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null token is omitted, so an empty message prints as BrainTreeTokenResponse{}.
    if (token != null) result += """token=$token"""
    return result.joinToString(prefix = "BrainTreeTokenResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    token: String? = this.token,
    unknownFields: ByteString = this.unknownFields
  ): BrainTreeTokenResponse = BrainTreeTokenResponse(token, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BrainTreeTokenResponse> = object : ProtoAdapter<BrainTreeTokenResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BrainTreeTokenResponse::class
    ) {
      // A null token adds 0 bytes; a 10-character ASCII token adds 12, counting one key byte and
      // one length byte.
      override fun encodedSize(value: BrainTreeTokenResponse): Int = 
          ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) + value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: BrainTreeTokenResponse) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BrainTreeTokenResponse {
        var token: String? = null
        // If tag 1 occurs twice, the last value wins; unknown tags are skipped into the
        // unknownFields that forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> token = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BrainTreeTokenResponse(
          token = token,
          unknownFields = unknownFields
        )
      }

      // The token itself stays in the redacted copy; only unknownFields is emptied.
      override fun redact(value: BrainTreeTokenResponse): BrainTreeTokenResponse = 
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BrainTreeTokenResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
