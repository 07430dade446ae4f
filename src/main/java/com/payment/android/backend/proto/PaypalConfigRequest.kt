/*
 * Models a protobuf request with two optional strings, an auth token (tag 1) and a package name
 * (tag 2), using the Wire runtime. The companion ADAPTER sizes the output, encodes both fields
 * followed by any preserved unknown bytes, and decodes tags back into a new immutable instance.
 * CREATOR sends Android parcels through the same adapter, and copy stands in for the disabled
 * builder.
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
 * A null string means its tag is left off the wire, and unknownFields carries the bytes of tags
 * this class does not read.
 */
class PaypalConfigRequest (
    authToken: String? = null,
    packageName: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaypalConfigRequest, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val authToken: String? = authToken

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val packageName: String? = packageName

    /**
     * Always throws, so changed requests must come from copy.
     */
    public override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaypalConfigRequest) return false
        // Unknown bytes count toward equality, so requests that differ only in extra tags are not
        // equal.
        return unknownFields == other.unknownFields
                && authToken == other.authToken
                && packageName == other.packageName
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class with zero meaning not yet computed, so a true zero
        // hash is computed again on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (authToken?.hashCode() ?: 0)
            result = result * 37 + (packageName?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null fields print: a request with just packageName a.b gives
        // PaypalConfigRequest{packageName=a.b}, and one with neither field gives
        // PaypalConfigRequest{}.
        if (authToken != null) result += """authToken=$authToken"""
        if (packageName != null) result += """packageName=$packageName"""
        return result.joinToString(prefix = "PaypalConfigRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        authToken: String? = this.authToken,
        packageName: String? = this.packageName,
        unknownFields: ByteString = this.unknownFields
    ): PaypalConfigRequest = PaypalConfigRequest(authToken, packageName, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PaypalConfigRequest> = object :
                ProtoAdapter<PaypalConfigRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                PaypalConfigRequest::class
        ) {
            override fun encodedSize(value: PaypalConfigRequest): Int {
                var size = value.unknownFields.size
                // Each null field adds 0 bytes, and a set string adds a one-byte key, its length
                // prefix and its UTF-8 bytes.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.packageName)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PaypalConfigRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.packageName)
                // Unknown bytes are written last, after both known fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PaypalConfigRequest {
                var authToken: String? = null
                var packageName: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag is repeated in the input, the later value replaces the earlier
                        // one.
                        1 -> authToken = ProtoAdapter.STRING.decode(reader)
                        2 -> packageName = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // A field whose tag never appeared stays null.
                return PaypalConfigRequest(
                    authToken = authToken,
                    packageName = packageName,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared, and both string fields are copied unchanged.
            override fun redact(value: PaypalConfigRequest): PaypalConfigRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are built and read by ADAPTER, so their content is the protobuf encoding of the
        // request.
        @JvmField
        val CREATOR: Parcelable.Creator<PaypalConfigRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
