/*
 * Describes a payment to be set up: an authentication token, a currency code, an amount and a
 * description, as four optional protobuf fields tagged 1 to 4. The companion ADAPTER encodes the
 * three strings with the STRING adapter and the amount as an unsigned 32-bit varint, writing
 * fields in tag order and then any unknown bytes retained from decoding. decode rebuilds an
 * instance from whatever tags appear and returns the rest as unknownFields, which equals, hashCode
 * and copy all carry along. CREATOR lets Android parcel the message by running the same adapter.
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
 * Every argument defaults to null (unknownFields to empty), so PaymentIntentRequest() is a valid
 * message that encodes to 0 bytes.
 */
class PaymentIntentRequest(
    authToken: String? = null,
    currency: String? = null,
    amount: Int? = null,
    description: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaymentIntentRequest, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val authToken: String? = authToken

    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val currency: String? = currency

    /**
     * Declared as Int but tagged UINT32, so on the wire the value is written as an unsigned varint
     * rather than as a signed int32.
     */
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    val amount: Int? = amount

    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val description: String? = description

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentIntentRequest) return false
        return unknownFields == other.unknownFields
            && authToken == other.authToken
            && currency == other.currency
            && amount == other.amount
            && description == other.description
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so the order of the four
            // fields matters here; a null field adds 0.
            result = result * 37 + (authToken?.hashCode() ?: 0)
            result = result * 37 + (currency?.hashCode() ?: 0)
            result = result * 37 + (amount?.hashCode() ?: 0)
            result = result * 37 + (description?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (authToken != null) result += """authToken=$authToken"""
        if (currency != null) result += """currency=$currency"""
        if (amount != null) result += """amount=$amount"""
        if (description != null) result += """description=$description"""
        return result.joinToString(prefix = "PaymentIntentRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        authToken: String? = this.authToken,
        currency: String? = this.currency,
        amount: Int? = this.amount,
        description: String? = this.description,
        unknownFields: ByteString = this.unknownFields
    ): PaymentIntentRequest = PaymentIntentRequest(authToken, currency, amount, description, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PaymentIntentRequest> = object : ProtoAdapter<PaymentIntentRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            PaymentIntentRequest::class
        ) {
            override fun encodedSize(value: PaymentIntentRequest): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
                // An amount of 1000 costs 3 bytes: 1 key byte for tag 3 and a 2-byte varint, since
                // 1000 is at least 128 but below 16384.
                size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.amount)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PaymentIntentRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.amount)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
                // Unknown bytes go last, after all known fields, so re-encoding a decoded message
                // keeps the fields this class does not model.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PaymentIntentRequest {
                var authToken: String? = null
                var currency: String? = null
                var amount: Int? = null
                var description: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> authToken = ProtoAdapter.STRING.decode(reader)
                        2 -> currency = ProtoAdapter.STRING.decode(reader)
                        // amount stays null only if tag 3 is absent; an explicit 0 on the wire
                        // decodes to 0, not null.
                        3 -> amount = ProtoAdapter.UINT32.decode(reader)
                        4 -> description = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PaymentIntentRequest(
                    authToken = authToken,
                    currency = currency,
                    amount = amount,
                    description = description,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; every named field keeps its value.
            override fun redact(value: PaymentIntentRequest): PaymentIntentRequest = value.copy(unknownFields = ByteString.EMPTY)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
