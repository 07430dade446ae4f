/*
 * Holds one optional clientSecret string as protobuf field 1. The companion ADAPTER writes that
 * string and then any retained unknown bytes, and it sizes the message from the same two parts. On
 * decode it keeps every other tag as unknownFields, so those tags survive a re-encode. CREATOR
 * parcels instances through ADAPTER, and copy is the only way to derive a changed instance.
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

class PaymentIntentResponse(clientSecret: String? = null, unknownFields: ByteString = ByteString.EMPTY)
    : AndroidMessage<PaymentIntentResponse, Nothing>(PaymentIntentResponse.ADAPTER, unknownFields) {
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val clientSecret: String? = clientSecret

    /**
     * Always throws because the builder type is Nothing; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentIntentResponse) return false
        return unknownFields == other.unknownFields
            && clientSecret == other.clientSecret
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // With no unknown bytes, the result is the empty ByteString's hash times 37 plus the
            // secret's hash, or plus 0 when clientSecret is null.
            result = result * 37 + (clientSecret?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // clientSecret is printed in full whenever it is set, e.g.
        // PaymentIntentResponse{clientSecret=abc}, and the output is PaymentIntentResponse{} when
        // it is null.
        if (clientSecret != null) result += """clientSecret=$clientSecret"""
        return result.joinToString(prefix = "PaymentIntentResponse{", separator = ", ", postfix = "}")
    }

    fun copy(clientSecret: String? = this.clientSecret, unknownFields: ByteString = this.unknownFields): PaymentIntentResponse =
            PaymentIntentResponse(clientSecret, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PaymentIntentResponse> = object : ProtoAdapter<PaymentIntentResponse>(
                FieldEncoding.LENGTH_DELIMITED, 
                PaymentIntentResponse::class
        ) {
            override fun encodedSize(value: PaymentIntentResponse): Int {
                var size = value.unknownFields.size
                // Zero for a null secret; otherwise 1 key byte, a varint length and the UTF-8
                // bytes, e.g. 3 bytes for a 1-character ASCII secret.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.clientSecret)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PaymentIntentResponse) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.clientSecret)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PaymentIntentResponse {
                var clientSecret: String? = null
                // Tags other than 1 are read as unknown fields and returned here instead of being
                // discarded.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> clientSecret = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PaymentIntentResponse(
                        clientSecret = clientSecret,
                        unknownFields = unknownFields
                )
            }

            // clientSecret is kept; only unknown fields are removed.
            override fun redact(value: PaymentIntentResponse): PaymentIntentResponse = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntentResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
