/*
 * Defines a protobuf message with one optional string, tag 1, named packageName, where null means
 * absent. The companion ADAPTER writes the field only when it is set and keeps unrecognized tags
 * as unknownFields. On encode it appends those tags after the known field, so their byte position
 * may move on a round trip. CREATOR carries the message through a Parcel in encoded form.
 */
package com.cyterix.android.wa.grpc.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import okio.ByteString

public class ContactDetailsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val packageName: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ContactDetailsRequest, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ContactDetailsRequest) return false
    return unknownFields == other.unknownFields && packageName == other.packageName
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null packageName adds 0, which matches equals treating two nulls as equal.
      result = result * 37 + (packageName?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Unknown fields are never shown, so a message holding only unknown data prints as
    // ContactDetailsRequest{}.
    if (packageName != null) result += """packageName=$packageName"""
    return result.joinToString(prefix = "ContactDetailsRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(packageName: String? = this.packageName, unknownFields: ByteString =
      this.unknownFields): ContactDetailsRequest = ContactDetailsRequest(packageName, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ContactDetailsRequest> = object :
        ProtoAdapter<ContactDetailsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ContactDetailsRequest::class
    ) {
      public override fun encodedSize(`value`: ContactDetailsRequest): Int {
        var size = value.unknownFields.size
        // A null value adds nothing; for "abc", the key byte 10 (field 1, length-delimited), the
        // length byte 3 and three data bytes give 5.
        size += STRING.encodedSizeWithTag(1, value.packageName)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ContactDetailsRequest) {
        STRING.encodeWithTag(writer, 1, value.packageName)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ContactDetailsRequest {
        var packageName: String? = null
        val unknownFields = reader.forEachTag { tag ->  
          when (tag) {
            // If tag 1 repeats in the input, the last value read wins.
            1 -> packageName = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ContactDetailsRequest(
          packageName = packageName,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so only unknown fields are dropped and packageName is kept.
      public override fun redact(`value`: ContactDetailsRequest): ContactDetailsRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<ContactDetailsRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
