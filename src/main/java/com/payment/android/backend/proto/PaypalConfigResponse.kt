/*
 * Models a protobuf response with an optional sandbox flag (tag 1), client ID (tag 2) and merchant
 * name (tag 3), using the Wire runtime. The companion ADAPTER sizes the output, writes the three
 * fields in tag order followed by preserved unknown bytes, and decodes tags back into a new
 * immutable instance. CREATOR sends Android parcels through the same adapter, and copy stands in
 * for the disabled builder.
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
 * All fields default to null, meaning absent on the wire, and unknownFields keeps the bytes of any
 * tags this class does not read.
 */
class PaypalConfigResponse(
    useSandboxEnv: Boolean? = null,
    clientID: String? = null,
    merchantName: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaypalConfigResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    /**
     * Null and false are different: null leaves tag 1 out, while false is encoded and decoded as
     * an explicit zero value.
     */
    val useSandboxEnv: Boolean? = useSandboxEnv

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val clientID: String? = clientID

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val merchantName: String? = merchantName

    /**
     * Always throws, so changed responses must come from copy.
     */
    public override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaypalConfigResponse) return false
        // Unknown bytes count toward equality, so responses that differ only in extra tags are not
        // equal.
        return unknownFields == other.unknownFields
                && useSandboxEnv == other.useSandboxEnv
                && clientID == other.clientID
                && merchantName == other.merchantName
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, and zero marks it as not computed, so a true zero
        // hash is computed again on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (useSandboxEnv?.hashCode() ?: 0)
            result = result * 37 + (clientID?.hashCode() ?: 0)
            result = result * 37 + (merchantName?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A false flag still prints, for example PaypalConfigResponse{useSandboxEnv=false}, while
        // a null flag is left out.
        if (useSandboxEnv != null) result += """useSandboxEnv=$useSandboxEnv"""
        if (clientID != null) result += """clientID=$clientID"""
        if (merchantName != null) result += """merchantName=$merchantName"""
        return result.joinToString(prefix = "PaypalConfigResponse{", separator = ", ", postfix = "}")
    }

    fun copy(
        useSandboxEnv: Boolean? = this.useSandboxEnv,
        clientID: String? = this.clientID,
        merchantName: String? = this.merchantName,
        unknownFields: ByteString = this.unknownFields
    ): PaypalConfigResponse = PaypalConfigResponse(useSandboxEnv, clientID, merchantName, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PaypalConfigResponse> = object :
                ProtoAdapter<PaypalConfigResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                PaypalConfigResponse::class
        ) {
            override fun encodedSize(value: PaypalConfigResponse): Int {
                var size = value.unknownFields.size
                // A set flag costs 2 bytes (a one-byte key plus a one-byte varint), and a null
                // flag costs 0.
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.useSandboxEnv)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.clientID)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.merchantName)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PaypalConfigResponse) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.useSandboxEnv)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.clientID)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.merchantName)
                // Unknown bytes follow the three known fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PaypalConfigResponse {
                var useSandboxEnv: Boolean? = null
                var clientID: String? = null
                var merchantName: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        1 -> useSandboxEnv = ProtoAdapter.BOOL.decode(reader)
                        2 -> clientID = ProtoAdapter.STRING.decode(reader)
                        3 -> merchantName = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Fields whose tags never appeared stay null, so a response with no known tags
                // decodes with all three fields null.
                return PaypalConfigResponse(
                    useSandboxEnv = useSandboxEnv,
                    clientID = clientID,
                    merchantName = merchantName,
                    unknownFields = unknownFields
                )
            }

            // Only unknown bytes are dropped, and the flag, client ID and merchant name are copied
            // unchanged.
            override fun redact(value: PaypalConfigResponse): PaypalConfigResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are written and read through ADAPTER, so their content is the protobuf encoding
        // of the response.
        @JvmField
        val CREATOR: Parcelable.Creator<PaypalConfigResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
