/*
 * Models a protobuf response holding a repeated list of payment methods (tag 1) and an optional
 * country code (tag 2), using the Wire runtime. The companion ADAPTER converts between bytes and
 * objects. Encode writes the known fields and then any preserved unknown bytes, decode reads the
 * tags back into a new instance, and encodedSize must match encode byte for byte. Instances are
 * immutable, so copy makes changed versions, and CREATOR sends Android parcels through the same
 * adapter.
 */
package com.payment.android.backend.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * unknownFields keeps the raw bytes of tags this class does not read, so a decode followed by an
 * encode still carries them.
 */
class PaymentMethodsResponse(
    method: List<PaymentMethod> = emptyList(),
    countryCode: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaymentMethodsResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.payment.android.backend.proto.PaymentMethod#ADAPTER",
        label = WireField.Label.REPEATED
    )
    /**
     * Keeps tag-1 records in the order they arrived, and is empty rather than null when none were
     * sent.
     */
    val method: List<PaymentMethod> = method

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val countryCode: String? = countryCode

    /**
     * Always throws, so changed instances must come from copy.
     */
    public override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentMethodsResponse) return false
        // Unknown bytes count toward equality, so two responses with the same known fields but
        // different extra tags are not equal.
        return unknownFields == other.unknownFields
                && method == other.method
                && countryCode == other.countryCode
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, where zero means not yet computed, so a hash that
        // really equals zero is computed again on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + method.hashCode()
            result = result * 37 + (countryCode?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Absent values are left out: an empty list with country code DE prints as
        // PaymentMethodsResponse{countryCode=DE}.
        if (method.isNotEmpty()) result += """method=$method"""
        if (countryCode != null) result += """countryCode=$countryCode"""
        return result.joinToString(prefix = "PaymentMethodsResponse{", separator = ", ", postfix = "}")
    }

    fun copy(
        method: List<PaymentMethod> = this.method,
        countryCode: String? = this.countryCode,
        unknownFields: ByteString = this.unknownFields
    ): PaymentMethodsResponse = PaymentMethodsResponse(method, countryCode, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PaymentMethodsResponse> = object :
                ProtoAdapter<PaymentMethodsResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                PaymentMethodsResponse::class
        ) {
            override fun encodedSize(value: PaymentMethodsResponse): Int {
                var size = value.unknownFields.size
                size += PaymentMethod.ADAPTER.asRepeated().encodedSizeWithTag(1, value.method)
                // A null country code adds nothing, while "US" adds 4 bytes: one key byte, one
                // length byte and two characters.
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.countryCode)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PaymentMethodsResponse) {
                PaymentMethod.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.method)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.countryCode)
                // Preserved unknown tags go after the known fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PaymentMethodsResponse {
                val method = mutableListOf<PaymentMethod>()
                var countryCode: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record is appended, so repeated occurrences build up the
                        // list.
                        1 -> method.add(PaymentMethod.ADAPTER.decode(reader))
                        // If tag 2 appears more than once, the last value wins.
                        2 -> countryCode = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PaymentMethodsResponse(
                    method = method,
                    countryCode = countryCode,
                    unknownFields = unknownFields
                )
            }

            // Drops the unknown bytes and passes each list element through its own adapter's
            // redaction, but keeps the country code unchanged.
            override fun redact(value: PaymentMethodsResponse): PaymentMethodsResponse =
                    value.copy(
                method = value.method.redactElements(PaymentMethod.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are written and read through ADAPTER, so a parcel holds the protobuf encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodsResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
