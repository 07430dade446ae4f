/*
 * Defines a protobuf message with one optional string field, tag 1, for a package name, which is
 * null when absent. The companion ADAPTER converts between the message and wire bytes and carries
 * unrecognized tags through as unknownFields. CREATOR uses that ADAPTER, so the message travels
 * through a Parcel as its encoded bytes.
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

public class LicenseAgreementRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val packageName: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<LicenseAgreementRequest, Nothing>(ADAPTER,
    unknownFields) {
  // This message has no builder.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LicenseAgreementRequest) return false
    // Unknown bytes take part in equality, so two messages with the same packageName but different
    // extra tags are unequal.
    return unknownFields == other.unknownFields && packageName == other.packageName
  }

  public override fun hashCode(): Int {
    // Zero in the cached field means no hash has been computed yet; the first call stores the
    // computed value for reuse.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (packageName?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (packageName != null) result += """packageName=$packageName"""
    return result.joinToString(prefix = "LicenseAgreementRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(packageName: String? = this.packageName, unknownFields: ByteString =
      this.unknownFields): LicenseAgreementRequest = LicenseAgreementRequest(packageName,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LicenseAgreementRequest> = object :
        ProtoAdapter<LicenseAgreementRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      LicenseAgreementRequest::class
    ) {
      public override fun encodedSize(`value`: LicenseAgreementRequest): Int {
        var size = value.unknownFields.size
        // This adds 0 when packageName is null; otherwise it adds a key byte, a varint length and
        // the UTF-8 bytes, for example 1 + 1 + 11 = 13 for an 11-byte name.
        size += STRING.encodedSizeWithTag(1, value.packageName)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: LicenseAgreementRequest) {
        STRING.encodeWithTag(writer, 1, value.packageName)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): LicenseAgreementRequest {
        var packageName: String? = null
        val unknownFields = reader.forEachTag { tag ->  
          when (tag) {
            // A later tag 1 replaces an earlier one, and all other tags are copied raw into
            // unknownFields.
            1 -> packageName = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LicenseAgreementRequest(
          packageName = packageName,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only unknownFields and leaves packageName visible.
      public override fun redact(`value`: LicenseAgreementRequest): LicenseAgreementRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // CREATOR relies on ADAPTER, so the Parcel contents follow the protobuf encoding rather than
    // field-by-field Parcel writes.
    @JvmField
    public val CREATOR: Parcelable.Creator<LicenseAgreementRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
