/*
 * Holds an immutable protobuf message with four optional fields, together with the Wire
 * ProtoAdapter that decodes bytes into an instance and encodes an instance back through
 * encodedSize and encode. Tags the adapter does not recognise are kept in unknownFields and
 * written after the known fields, so they survive a decode and encode round trip. CREATOR reuses
 * the same adapter for parcels. Adding a field means changing the constructor, equals, hashCode,
 * toString, copy and all three adapter methods together.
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

public class StripeChargeRequest(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val authToken: String? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val token: String? = null,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public val amount: Int? = null,
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val currency: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<StripeChargeRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so no builder exists and this always throws AssertionError; use
   * copy to get changed instances.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StripeChargeRequest) return false
    // Preserved unknown bytes take part in equality, so two requests with the same named fields
    // but different unknown tags are not equal.
    return unknownFields == other.unknownFields
        && authToken == other.authToken
        && token == other.token
        && amount == other.amount
        && currency == other.currency
  }

  public override fun hashCode(): Int {
    // The base class caches the hash here, and 0 means not yet computed, so a hash that works out
    // to 0 is recomputed on every call; each step multiplies by 37 and adds the next field's hash,
    // or 0 for null.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (authToken?.hashCode() ?: 0)
      result = result * 37 + (token?.hashCode() ?: 0)
      result = result * 37 + (amount?.hashCode() ?: 0)
      result = result * 37 + (currency?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out: amount = 500 and currency = "usd" with the rest null gives
    // StripeChargeRequest{amount=500, currency=usd}.
    if (authToken != null) result += """authToken=$authToken"""
    if (token != null) result += """token=$token"""
    if (amount != null) result += """amount=$amount"""
    if (currency != null) result += """currency=$currency"""
    return result.joinToString(prefix = "StripeChargeRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    authToken: String? = this.authToken,
    token: String? = this.token,
    amount: Int? = this.amount,
    currency: String? = this.currency,
    unknownFields: ByteString = this.unknownFields
  ): StripeChargeRequest = StripeChargeRequest(authToken, token, amount, currency, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StripeChargeRequest> = object :
        ProtoAdapter<StripeChargeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      StripeChargeRequest::class
    ) {
      // This must match encode byte for byte: encodedSizeWithTag gives 0 for a null field, and the
      // unknown bytes add their raw length.
      public override fun encodedSize(value: StripeChargeRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.amount)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.currency)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: StripeChargeRequest): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.amount)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.currency)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): StripeChargeRequest {
        var authToken: String? = null
        var token: String? = null
        var amount: Int? = null
        var currency: String? = null
        // forEachTag walks every tag and returns the bytes collected by readUnknownField; a
        // repeated tag keeps its last value, and an absent tag leaves the field null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> authToken = ProtoAdapter.STRING.decode(reader)
            2 -> token = ProtoAdapter.STRING.decode(reader)
            // UINT32 is read into a signed Int, so amounts above Int.MAX_VALUE come back negative.
            3 -> amount = ProtoAdapter.UINT32.decode(reader)
            4 -> currency = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StripeChargeRequest(
          authToken = authToken,
          token = token,
          amount = amount,
          currency = currency,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; every named field is kept as it is.
      public override fun redact(value: StripeChargeRequest): StripeChargeRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<StripeChargeRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
