/*
 * Carries an authentication token and a nonce as two optional protobuf string fields, and converts
 * them to and from the wire format through the companion ADAPTER. Encoding writes tag 1, then tag
 * 2, then appends any unknown-field bytes kept from an earlier decode, so encodedSize must add up
 * the same pieces. Decoding fills both fields from whatever tags arrive and hands the leftover
 * tags back as unknownFields. CREATOR reuses the same adapter to move instances through an Android
 * Parcel, and because instances are read-only, changed values go through copy.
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

class NonceProvideRequest(authToken: String? = null, nonce: String? = null, unknownFields: ByteString = ByteString.EMPTY)
    : AndroidMessage<NonceProvideRequest, Nothing>(NonceProvideRequest.ADAPTER, unknownFields) {
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val authToken: String? = authToken
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val nonce: String? = nonce

    /**
     * There is no builder type (Nothing), so this always throws; derive changed instances with
     * copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NonceProvideRequest) return false
        return unknownFields == other.unknownFields
            && authToken == other.authToken
            && nonce == other.nonce
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result; 0 means not yet computed, so a message whose hash
        // really is 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (authToken?.hashCode() ?: 0)
            result = result * 37 + (nonce?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so NonceProvideRequest(nonce = "x") prints
        // NonceProvideRequest{nonce=x} and an empty message prints NonceProvideRequest{}.
        if (authToken != null) result += """authToken=$authToken"""
        if (nonce != null) result += """nonce=$nonce"""
        return result.joinToString(prefix = "NonceProvideRequest{", separator = ", ", postfix = "}")
    }

    fun copy(authToken: String? = this.authToken, nonce: String? = this.nonce, unknownFields: ByteString =
            this.unknownFields): NonceProvideRequest = NonceProvideRequest(authToken, nonce, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NonceProvideRequest> = object : ProtoAdapter<NonceProvideRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                NonceProvideRequest::class
        ) {
            override fun encodedSize(value: NonceProvideRequest): Int {
                var size = value.unknownFields.size
                // A null field adds 0 bytes; a 10-character ASCII nonce at tag 2 adds 1 key byte,
                // 1 length byte and 10 data bytes, 12 in all.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.authToken)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nonce)
                return size
            }

            override fun encode(writer: ProtoWriter, value: NonceProvideRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.authToken)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nonce)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): NonceProvideRequest {
                var authToken: String? = null
                var nonce: String? = null
                // forEachTag loops over every field in the input and returns the bytes kept by
                // readUnknownField; a tag seen twice keeps its last value, and a missing tag
                // leaves its field null.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> authToken = ProtoAdapter.STRING.decode(reader)
                        2 -> nonce = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NonceProvideRequest(
                        authToken = authToken,
                        nonce = nonce,
                        unknownFields = unknownFields
                )
            }

            // Only unknown fields are dropped; authToken and nonce are carried over unchanged.
            override fun redact(value: NonceProvideRequest): NonceProvideRequest = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NonceProvideRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
