/*
 * Holds an immutable protobuf message with two optional string fields, together with the Wire
 * ProtoAdapter that converts it to and from bytes. decode collects known tags and gathers
 * unrecognised ones into unknownFields, and encode writes tags 1 and 2 followed by those bytes, so
 * unknown data survives a round trip. CREATOR reuses the adapter for parcels. Any new field must
 * be added to equals, hashCode, toString, copy and all three adapter methods.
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

public class StripeConfigRequest(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val authToken: String? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val packageName: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<StripeConfigRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws AssertionError; copy replaces it.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StripeConfigRequest) return false
    return unknownFields == other.unknownFields
        && authToken == other.authToken
        && packageName == other.packageName
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not computed; the unknown-bytes hash is
    // folded with both fields through two multiply-by-37 steps, with null counting as 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (authToken?.hashCode() ?: 0)
      result = result * 37 + (packageName?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are omitted: packageName = "a.b" alone gives
    // StripeConfigRequest{packageName=a.b}.
    if (authToken != null) result += """authToken=$authToken"""
    if (packageName != null) result += """packageName=$packageName"""
    return result.joinToString(prefix = "StripeConfigRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    authToken: String? = this.authToken,
    packageName: String? = this.packageName,
    unknownFields: ByteString = this.unknownFields
  ): StripeConfigRequest = StripeConfigRequest(authToken, packageName, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StripeConfigRequest> = object :
        ProtoAdapter<StripeConfigRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      StripeConfigRequest::class
    ) {
      // This must match what encode writes, since a null field contributes 0 bytes.
      public override fun encodedSize(value: StripeConfigRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.packageName)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: StripeConfigRequest): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.packageName)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): StripeConfigRequest {
        var authToken: String? = null
        var packageName: String? = null
        // A repeated tag keeps its last value, absent tags stay null, and any other tag is stored
        // raw in the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> authToken = ProtoAdapter.STRING.decode(reader)
            2 -> packageName = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StripeConfigRequest(
          authToken = authToken,
          packageName = packageName,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; both named fields are kept.
      public override fun redact(value: StripeConfigRequest): StripeConfigRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<StripeConfigRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
