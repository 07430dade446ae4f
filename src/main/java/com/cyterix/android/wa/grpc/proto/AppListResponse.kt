/*
 * Defines a protobuf message holding a repeated string field, tag 1, read as a list of package
 * names. The companion ADAPTER sizes, encodes and decodes it, and keeps any other tags as raw
 * unknownFields so they survive a decode and re-encode. CREATOR sends it through a Parcel by way
 * of the same ADAPTER, and hashCode is cached in the base message field after its first use.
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

public class AppListResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
  )
  public val packageName: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<AppListResponse, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppListResponse) return false
    return unknownFields == other.unknownFields && packageName == other.packageName
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result and zero means not yet computed, so a hash that works out
    // to zero is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + packageName.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, giving AppListResponse{} rather than packageName=[].
    if (packageName.isNotEmpty()) result += """packageName=$packageName"""
    return result.joinToString(prefix = "AppListResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(packageName: List<String> = this.packageName, unknownFields: ByteString =
      this.unknownFields): AppListResponse = AppListResponse(packageName, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AppListResponse> = object :
        ProtoAdapter<AppListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppListResponse::class
    ) {
      public override fun encodedSize(`value`: AppListResponse): Int {
        var size = value.unknownFields.size
        // Each list element is sized as its own tagged entry: for ["a", "bc"] that is 1 key byte +
        // 1 length byte + 1 = 3, plus 1 + 1 + 2 = 4, so 7 bytes.
        size += STRING.asRepeated().encodedSizeWithTag(1, value.packageName)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: AppListResponse) {
        STRING.asRepeated().encodeWithTag(writer, 1, value.packageName)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): AppListResponse {
        val packageName = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->  
          when (tag) {
            // Each tag 1 occurrence appends one string, so the list keeps wire order and keeps
            // duplicates.
            1 -> packageName.add(STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return AppListResponse(
          packageName = packageName,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: AppListResponse): AppListResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<AppListResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
