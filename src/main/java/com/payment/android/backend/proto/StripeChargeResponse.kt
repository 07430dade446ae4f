/*
 * Holds an immutable protobuf message with seven optional fields, mostly strings plus an unsigned
 * 64-bit dateCreated and an unsigned 32-bit amount, together with its Wire ProtoAdapter. Incoming
 * bytes pass through decode into an instance, and an instance goes back to bytes through
 * encodedSize and encode, which must stay in step. Unrecognised tags are kept in unknownFields and
 * re-emitted after the known ones. The Parcelable CREATOR uses the same adapter. Because there is
 * no builder, changed values come only from copy, and a new field has to be threaded through every
 * member and adapter method.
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

public class StripeChargeResponse(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val id: String? = null,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public val dateCreated: Long? = null,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public val amount: Int? = null,
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val balanceTransaction: String? = null,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val receiptURL: String? = null,
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val status: String? = null,
  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val currencyCode: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<StripeChargeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so this always throws AssertionError; derive changed messages
   * with copy.
   */
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StripeChargeResponse) return false
    // Unknown bytes are compared too, so equal named fields alone do not make two responses equal.
    return unknownFields == other.unknownFields
        && id == other.id
        && dateCreated == other.dateCreated
        && amount == other.amount
        && balanceTransaction == other.balanceTransaction
        && receiptURL == other.receiptURL
        && status == other.status
        && currencyCode == other.currencyCode
  }

  public override fun hashCode(): Int {
    // The unknown-bytes hash is multiplied by 37 once for each of the seven fields, adding that
    // field's hash or 0 for null each time; the result is stored in the base class's cache unless
    // it is 0, which forces a recompute on the next call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (id?.hashCode() ?: 0)
      result = result * 37 + (dateCreated?.hashCode() ?: 0)
      result = result * 37 + (amount?.hashCode() ?: 0)
      result = result * 37 + (balanceTransaction?.hashCode() ?: 0)
      result = result * 37 + (receiptURL?.hashCode() ?: 0)
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (currencyCode?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are listed, in tag order: id = "x1" and status = "done" with the rest
    // null gives StripeChargeResponse{id=x1, status=done}.
    if (id != null) result += """id=$id"""
    if (dateCreated != null) result += """dateCreated=$dateCreated"""
    if (amount != null) result += """amount=$amount"""
    if (balanceTransaction != null) result += """balanceTransaction=$balanceTransaction"""
    if (receiptURL != null) result += """receiptURL=$receiptURL"""
    if (status != null) result += """status=$status"""
    if (currencyCode != null) result += """currencyCode=$currencyCode"""
    return result.joinToString(prefix = "StripeChargeResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, unknownFields included, so copy(status =
   * "done") changes only status.
   */
  public fun copy(
    id: String? = this.id,
    dateCreated: Long? = this.dateCreated,
    amount: Int? = this.amount,
    balanceTransaction: String? = this.balanceTransaction,
    receiptURL: String? = this.receiptURL,
    status: String? = this.status,
    currencyCode: String? = this.currencyCode,
    unknownFields: ByteString = this.unknownFields
  ): StripeChargeResponse = StripeChargeResponse(id, dateCreated, amount, balanceTransaction,
      receiptURL, status, currencyCode, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StripeChargeResponse> = object :
        ProtoAdapter<StripeChargeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      StripeChargeResponse::class
    ) {
      // The total must equal what encode writes: each null field adds 0, dateCreated and amount
      // add the size of their varint plus tag, and the unknown bytes add their raw length.
      public override fun encodedSize(value: StripeChargeResponse): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.dateCreated)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.amount)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.balanceTransaction)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.receiptURL)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.status)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.currencyCode)
        return size
      }

      // Fields are written in ascending tag order from 1 to 7, with nulls skipped, and the
      // preserved unknown bytes come last.
      public override fun encode(writer: ProtoWriter, value: StripeChargeResponse): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.dateCreated)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.amount)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.balanceTransaction)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.receiptURL)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currencyCode)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): StripeChargeResponse {
        var id: String? = null
        var dateCreated: Long? = null
        var amount: Int? = null
        var balanceTransaction: String? = null
        var receiptURL: String? = null
        var status: String? = null
        var currencyCode: String? = null
        // forEachTag visits each tag once and returns the bytes kept by readUnknownField; a tag
        // seen twice keeps its last value, and absent tags stay null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            // UINT64 is read into a signed Long, as UINT32 is into an Int on the next line, so
            // values beyond their signed maximum come back negative.
            2 -> dateCreated = ProtoAdapter.UINT64.decode(reader)
            3 -> amount = ProtoAdapter.UINT32.decode(reader)
            4 -> balanceTransaction = ProtoAdapter.STRING.decode(reader)
            5 -> receiptURL = ProtoAdapter.STRING.decode(reader)
            6 -> status = ProtoAdapter.STRING.decode(reader)
            7 -> currencyCode = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StripeChargeResponse(
          id = id,
          dateCreated = dateCreated,
          amount = amount,
          balanceTransaction = balanceTransaction,
          receiptURL = receiptURL,
          status = status,
          currencyCode = currencyCode,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; all seven named fields are copied unchanged.
      public override fun redact(value: StripeChargeResponse): StripeChargeResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels carry the bytes that ADAPTER encodes and decodes.
    @JvmField
    public val CREATOR: Parcelable.Creator<StripeChargeResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
