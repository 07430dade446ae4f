/*
 * Models a protobuf message with one optional string, authToken at tag 1, and keeps any tags it
 * does not recognise as raw unknownFields bytes. The companion ADAPTER does all wire work:
 * encodedSize and encode emit tag 1 and then the unknown bytes, and decode rebuilds an instance
 * from a ProtoReader. CREATOR sends Android Parcel transfer through that same ADAPTER, and equals,
 * hashCode and toString read the same two values.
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

public class BrainTreeTokenRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val authToken: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BrainTreeTokenRequest, Nothing>(ADAPTER, unknownFields) {

  /**
   * The builder type is Nothing, so this always throws; build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BrainTreeTokenRequest) return false
    return unknownFields == other.unknownFields
        && authToken == other.authToken
  }

  override fun hashCode(): Int {
    // hashCode here is the base class's cached value, where 0 means not yet computed, so a message
    // whose hash works out to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (authToken?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (authToken != null) result += """authToken=$authToken"""
    return result.joinToString(prefix = "BrainTreeTokenRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    authToken: String? = this.authToken,
    unknownFields: ByteString = this.unknownFields
  ): BrainTreeTokenRequest = BrainTreeTokenRequest(authToken, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BrainTreeTokenRequest> = object : ProtoAdapter<BrainTreeTokenRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BrainTreeTokenRequest::class
    ) {
      // A null authToken adds 0 bytes, while "abc" adds 5: one key byte, one length byte and three
      // UTF-8 bytes.
      override fun encodedSize(value: BrainTreeTokenRequest): Int = 
          ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken) + value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: BrainTreeTokenRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BrainTreeTokenRequest {
        var authToken: String? = null
        // Tags are read in stream order, so a repeated tag 1 overwrites the earlier value; every
        // other tag is collected into the returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> authToken = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BrainTreeTokenRequest(
          authToken = authToken,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared here; authToken is kept unchanged.
      override fun redact(value: BrainTreeTokenRequest): BrainTreeTokenRequest = 
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BrainTreeTokenRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
