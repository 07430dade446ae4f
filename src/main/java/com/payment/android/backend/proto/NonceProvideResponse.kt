/*
 * Wraps one optional ResponseStatus as field 1 and serializes it by delegating to
 * ResponseStatus.ADAPTER, which handles the nested message's own bytes. decode reads field 1
 * through that adapter and keeps any other tags as unknownFields. encode writes the status first
 * and those unknown bytes after it, and encodedSize sums the same two parts. equals, hashCode and
 * toString all work from the status and the unknown bytes, and CREATOR parcels instances through
 * ADAPTER.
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

class NonceProvideResponse(status: ResponseStatus? = null, unknownFields: ByteString = ByteString.EMPTY)
    : AndroidMessage<NonceProvideResponse, Nothing>(NonceProvideResponse.ADAPTER, unknownFields) {
        @field:WireField(tag = 1, adapter = "com.payment.android.backend.proto.ResponseStatus#ADAPTER")
    val status: ResponseStatus? = status

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NonceProvideResponse) return false
        // Unknown bytes take part in equality, so two responses with the same status but different
        // unrecognized fields are unequal.
        return unknownFields == other.unknownFields
            && status == other.status
    }

    override fun hashCode(): Int {
        // The hash is computed once while the stored value is 0 and then kept in super.hashCode
        // for later calls.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (status?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (status != null) result += """status=$status"""
        return result.joinToString(prefix = "NonceProvideResponse{", separator = ", ", postfix = "}")
    }

    fun copy(status: ResponseStatus? = this.status, unknownFields: ByteString = this.unknownFields): NonceProvideResponse =
            NonceProvideResponse(status, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NonceProvideResponse> = object : ProtoAdapter<NonceProvideResponse>(
                FieldEncoding.LENGTH_DELIMITED, 
                NonceProvideResponse::class
        ) {
            override fun encodedSize(value: NonceProvideResponse): Int {
                var size = value.unknownFields.size
                // Gives 0 when status is null, so an empty response with no unknown bytes encodes
                // to 0 bytes.
                size += ResponseStatus.ADAPTER.encodedSizeWithTag(1, value.status)
                return size
            }

            override fun encode(writer: ProtoWriter, value: NonceProvideResponse) {
                ResponseStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): NonceProvideResponse {
                var status: ResponseStatus? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // The nested status is decoded by its own adapter; a repeated tag 1
                        // replaces the earlier value rather than merging with it.
                        1 -> status = ResponseStatus.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NonceProvideResponse(
                        status = status,
                        unknownFields = unknownFields
                )
            }

            // Redaction keeps status and drops only unknownFields.
            override fun redact(value: NonceProvideResponse): NonceProvideResponse = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NonceProvideResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
