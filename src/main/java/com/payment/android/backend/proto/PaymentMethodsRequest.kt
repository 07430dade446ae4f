/*
 * Defines a Wire protocol buffer request message carrying three optional strings under tags 1 to
 * 3. Its ProtoAdapter writes the strings in tag order, reads them back by tag and keeps any other
 * tags as unknownFields. CREATOR builds on the same adapter, so parceling uses the protobuf bytes.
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

class PaymentMethodsRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val authToken: String? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val packageName: String? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val countryCode: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaymentMethodsRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws; copy is the way to change a field.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentMethodsRequest) return false
    // unknownFields is compared first, so requests that are otherwise identical but carry
    // different unrecognized bytes are not equal.
    return unknownFields == other.unknownFields
        && authToken == other.authToken
        && packageName == other.packageName
        && countryCode == other.countryCode
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, where 0 means not yet computed. Each step multiplies
    // by 37 and adds the field's hash, or 0 for null.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (authToken?.hashCode() ?: 0)
      result = result * 37 + (packageName?.hashCode() ?: 0)
      result = result * 37 + (countryCode?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only non-null fields are listed. With only countryCode "DE" set, the result is
    // PaymentMethodsRequest{countryCode=DE}.
    val result = mutableListOf<String>()
    if (authToken != null) result += """authToken=$authToken"""
    if (packageName != null) result += """packageName=$packageName"""
    if (countryCode != null) result += """countryCode=$countryCode"""
    return result.joinToString(prefix = "PaymentMethodsRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    authToken: String? = this.authToken,
    packageName: String? = this.packageName,
    countryCode: String? = this.countryCode,
    unknownFields: ByteString = this.unknownFields
  ): PaymentMethodsRequest = PaymentMethodsRequest(authToken, packageName, countryCode, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentMethodsRequest> = object :
        ProtoAdapter<PaymentMethodsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PaymentMethodsRequest::class
    ) {
      // Null strings add no bytes. The total must match what encode writes, since it becomes the
      // length prefix when this message is embedded.
      override fun encodedSize(`value`: PaymentMethodsRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.packageName)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.countryCode)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PaymentMethodsRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.packageName)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.countryCode)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PaymentMethodsRequest {
        var authToken: String? = null
        var packageName: String? = null
        var countryCode: String? = null
        // A repeated tag keeps the last value read. Tags other than 1 to 3 are copied into the
        // unknownFields bytes that forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> authToken = ProtoAdapter.STRING.decode(reader)
            2 -> packageName = ProtoAdapter.STRING.decode(reader)
            3 -> countryCode = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentMethodsRequest(
          authToken = authToken,
          packageName = packageName,
          countryCode = countryCode,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; the three strings are copied through unchanged.
      override fun redact(`value`: PaymentMethodsRequest): PaymentMethodsRequest = value.copy(
          unknownFields = ByteString.EMPTY
      )
    }

    // Writing to and reading from a Parcel both go through ADAPTER.
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentMethodsRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
