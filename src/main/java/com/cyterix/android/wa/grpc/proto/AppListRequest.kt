/*
 * Defines a protobuf message with no declared fields that keeps, and writes back, only the unknown
 * fields it was decoded with. The companion ADAPTER does all the wire work: decode gathers every
 * tag into unknownFields, and encode writes those bytes back unchanged. CREATOR reuses ADAPTER, so
 * the message crosses a Parcel as its encoded form.
 */
package com.cyterix.android.wa.grpc.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.ByteString

public class AppListRequest(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<AppListRequest, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppListRequest) return false
    // Equality rests only on the preserved unknown bytes, so two requests decoded from different
    // input are unequal even though they declare no fields.
    return unknownFields == other.unknownFields
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "AppListRequest{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): AppListRequest =
      AppListRequest(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AppListRequest> = object :
        ProtoAdapter<AppListRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppListRequest::class
    ) {
      public override fun encodedSize(`value`: AppListRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: AppListRequest) {
        // Unknown bytes are written back verbatim, so a decoded request re-encodes to the same
        // bytes it came from.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): AppListRequest {
        val unknownFields = reader.forEachTag { tag ->  
          reader.readUnknownField(tag)
        }
        return AppListRequest(
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: AppListRequest): AppListRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<AppListRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
