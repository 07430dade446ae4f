/*
 * Defines an immutable Wire protocol buffer message and the ProtoAdapter that serializes it. The
 * message holds a name string, a nested Currency message and eight optional UINT32 values under
 * tags 1 to 10. All encoding runs through ADAPTER: encodedSize measures the message, encode writes
 * the declared tags in order and then the retained unknown bytes, and decode reads tags into
 * locals before building a new instance. Unrecognized tags survive a decode and re-encode through
 * unknownFields, which redact clears. CREATOR reuses the same adapter, so parceling an instance
 * writes its protobuf bytes.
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
 * Every field is nullable with a null default, so an absent tag and an explicit null look the
 * same. UINT32 values are held in a signed Int, so wire values at or above 2^31 come back
 * negative.
 */
class PaymentMethod(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val methodName: String? = null,
    @field:WireField(tag = 2, adapter = "com.payment.android.backend.proto.Currency#ADAPTER")
    val currency: Currency? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val priceMonth_4: Int? = null,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val price3Months_4: Int? = null,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val priceYear_4: Int? = null,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val price10Years_4: Int? = null,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val priceMonth_10: Int? = null,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val price3Months_10: Int? = null,
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val priceYear_10: Int? = null,
    @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val price10Years_10: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaymentMethod, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so no builder exists and this always throws; use copy to derive
   * changed instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentMethod) return false
    // Unknown fields take part in equality, so two messages with the same declared values but
    // different unrecognized bytes are not equal.
    return unknownFields == other.unknownFields
        && methodName == other.methodName
        && currency == other.currency
        && priceMonth_4 == other.priceMonth_4
        && price3Months_4 == other.price3Months_4
        && priceYear_4 == other.priceYear_4
        && price10Years_4 == other.price10Years_4
        && priceMonth_10 == other.priceMonth_10
        && price3Months_10 == other.price3Months_10
        && priceYear_10 == other.priceYear_10
        && price10Years_10 == other.price10Years_10
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a message whose hash
    // really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and then adds the next field, with null adding 0, so a field's
      // weight depends on its position. With only methodName set to hash h, the result is (u*37 +
      // h) * 37^9 in wrapping Int arithmetic, where u is the unknownFields hash.
      result = result * 37 + (methodName?.hashCode() ?: 0)
      result = result * 37 + (currency?.hashCode() ?: 0)
      result = result * 37 + (priceMonth_4?.hashCode() ?: 0)
      result = result * 37 + (price3Months_4?.hashCode() ?: 0)
      result = result * 37 + (priceYear_4?.hashCode() ?: 0)
      result = result * 37 + (price10Years_4?.hashCode() ?: 0)
      result = result * 37 + (priceMonth_10?.hashCode() ?: 0)
      result = result * 37 + (price3Months_10?.hashCode() ?: 0)
      result = result * 37 + (priceYear_10?.hashCode() ?: 0)
      result = result * 37 + (price10Years_10?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only non-null fields are listed and unknownFields is left out. With methodName "card" and
    // priceYear_4 5, the result is PaymentMethod{methodName=card, priceYear_4=5}.
    val result = mutableListOf<String>()
    if (methodName != null) result += """methodName=$methodName"""
    if (currency != null) result += """currency=$currency"""
    if (priceMonth_4 != null) result += """priceMonth_4=$priceMonth_4"""
    if (price3Months_4 != null) result += """price3Months_4=$price3Months_4"""
    if (priceYear_4 != null) result += """priceYear_4=$priceYear_4"""
    if (price10Years_4 != null) result += """price10Years_4=$price10Years_4"""
    if (priceMonth_10 != null) result += """priceMonth_10=$priceMonth_10"""
    if (price3Months_10 != null) result += """price3Months_10=$price3Months_10"""
    if (priceYear_10 != null) result += """priceYear_10=$priceYear_10"""
    if (price10Years_10 != null) result += """price10Years_10=$price10Years_10"""
    return result.joinToString(prefix = "PaymentMethod{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so naming only the changed fields yields a new
   * message; unknownFields carries over unless replaced.
   */
  fun copy(
    methodName: String? = this.methodName,
    currency: Currency? = this.currency,
    priceMonth_4: Int? = this.priceMonth_4,
    price3Months_4: Int? = this.price3Months_4,
    priceYear_4: Int? = this.priceYear_4,
    price10Years_4: Int? = this.price10Years_4,
    priceMonth_10: Int? = this.priceMonth_10,
    price3Months_10: Int? = this.price3Months_10,
    priceYear_10: Int? = this.priceYear_10,
    price10Years_10: Int? = this.price10Years_10,
    unknownFields: ByteString = this.unknownFields
  ): PaymentMethod = PaymentMethod(methodName, currency, priceMonth_4, price3Months_4, priceYear_4,
      price10Years_4, priceMonth_10, price3Months_10, priceYear_10, price10Years_10, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentMethod> = object : ProtoAdapter<PaymentMethod>(
      FieldEncoding.LENGTH_DELIMITED, 
      PaymentMethod::class
    ) {
      // This must match encode byte for byte, because Wire uses it as the length prefix when this
      // message is nested. encodedSizeWithTag adds 0 for a null field.
      override fun encodedSize(`value`: PaymentMethod): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.methodName)
        size += Currency.ADAPTER.encodedSizeWithTag(2, value.currency)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.priceMonth_4)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.price3Months_4)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.priceYear_4)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.price10Years_4)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.priceMonth_10)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.price3Months_10)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.priceYear_10)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.price10Years_10)
        return size
      }

      // Null fields write nothing. Declared tags go out in ascending order and unknown bytes go
      // last, so re-encoding a decoded message places its unrecognized tags after tag 10.
      override fun encode(writer: ProtoWriter, `value`: PaymentMethod) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.methodName)
        Currency.ADAPTER.encodeWithTag(writer, 2, value.currency)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.priceMonth_4)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.price3Months_4)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.priceYear_4)
        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.price10Years_4)
        ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.priceMonth_10)
        ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.price3Months_10)
        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.priceYear_10)
        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.price10Years_10)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PaymentMethod {
        var methodName: String? = null
        var currency: Currency? = null
        var priceMonth_4: Int? = null
        var price3Months_4: Int? = null
        var priceYear_4: Int? = null
        var price10Years_4: Int? = null
        var priceMonth_10: Int? = null
        var price3Months_10: Int? = null
        var priceYear_10: Int? = null
        var price10Years_10: Int? = null
        // forEachTag runs the block once per field read and returns the bytes gathered by
        // readUnknownField. A tag seen twice keeps its last value, and a missing tag leaves its
        // variable null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> methodName = ProtoAdapter.STRING.decode(reader)
            2 -> currency = Currency.ADAPTER.decode(reader)
            3 -> priceMonth_4 = ProtoAdapter.UINT32.decode(reader)
            4 -> price3Months_4 = ProtoAdapter.UINT32.decode(reader)
            5 -> priceYear_4 = ProtoAdapter.UINT32.decode(reader)
            6 -> price10Years_4 = ProtoAdapter.UINT32.decode(reader)
            7 -> priceMonth_10 = ProtoAdapter.UINT32.decode(reader)
            8 -> price3Months_10 = ProtoAdapter.UINT32.decode(reader)
            9 -> priceYear_10 = ProtoAdapter.UINT32.decode(reader)
            10 -> price10Years_10 = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentMethod(
          methodName = methodName,
          currency = currency,
          priceMonth_4 = priceMonth_4,
          price3Months_4 = price3Months_4,
          priceYear_4 = priceYear_4,
          price10Years_4 = price10Years_4,
          priceMonth_10 = priceMonth_10,
          price3Months_10 = price3Months_10,
          priceYear_10 = priceYear_10,
          price10Years_10 = price10Years_10,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which currency passes through its own adapter's redact and unknownFields
      // is emptied. methodName and the eight integers are copied unchanged.
      override fun redact(`value`: PaymentMethod): PaymentMethod = value.copy(
          currency = value.currency?.let(Currency.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
      )
    }

    // This Parcelable creator is built from ADAPTER, so writing to and reading from a Parcel go
    // through the protobuf encoding above.
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentMethod> = AndroidMessage.newCreator(ADAPTER)
  }
}
