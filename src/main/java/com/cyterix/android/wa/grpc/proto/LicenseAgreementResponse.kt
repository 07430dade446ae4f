/*
 * Models a protobuf message with one optional string, markdownLA, and converts it to and from wire
 * bytes and Android parcels. The companion ADAPTER does all size counting, encoding and decoding,
 * and CREATOR parcels through that same adapter, so both paths share one byte layout. Instances
 * are immutable and are changed through copy, while tags the adapter does not know survive in
 * unknownFields.
 */
package com.cyterix.android.wa.grpc.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import okio.ByteString

class LicenseAgreementResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    ) public val markdownLA: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<LicenseAgreementResponse, Nothing>(ADAPTER, unknownFields) {
    public fun copy(markdownLA: String? = this.markdownLA, unknownFields: ByteString =
            this.unknownFields): LicenseAgreementResponse = LicenseAgreementResponse(markdownLA,
            unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LicenseAgreementResponse) return false
        // unknownFields counts too, so messages with equal markdownLA but different unread tags
        // are not equal.
        return unknownFields == other.unknownFields
                && markdownLA == other.markdownLA
    }

    public override fun hashCode(): Int {
        var result = hashCode
        // Zero means the hash is not yet cached, so a hash that truly comes out as 0 is recomputed
        // on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null markdownLA adds 0, since Kotlin's hashCode on a null reference returns 0.
            result = result * 37 + markdownLA.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // A null field is left out, so an empty message prints as LicenseAgreementResponse{}.
        if (markdownLA != null) result += """markdownLA=$markdownLA"""
        return result.joinToString(prefix = "LicenseAgreementResponse{", separator = ", ",
            postfix = "}")
    }

    /**
     * The builder type is Nothing, so this always throws; use copy to derive a changed message.
     */
    public override fun newBuilder(): Nothing {
        throw AssertionError()
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<LicenseAgreementResponse> =
                object : ProtoAdapter<LicenseAgreementResponse>(
            FieldEncoding.LENGTH_DELIMITED, LicenseAgreementResponse::class
        ) {
            public override fun encodedSize(`value`: LicenseAgreementResponse): Int {
                var size = value.unknownFields.size
                // A null field adds no bytes, matching encode, which writes nothing for null; the
                // two must agree because this size becomes the length prefix when the message is
                // nested.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.markdownLA)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: LicenseAgreementResponse):
                    Unit {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.markdownLA)
                // Unknown bytes go after the known field, so tags kept from decoding are written
                // out again unchanged.
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): LicenseAgreementResponse {
                var markdownLA: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 overwrites the earlier value, so the last one read
                        // wins.
                        1 -> markdownLA = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LicenseAgreementResponse(
                    markdownLA = markdownLA,
                    unknownFields = unknownFields
                )
            }

            public override fun redact(`value`: LicenseAgreementResponse): LicenseAgreementResponse =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<LicenseAgreementResponse> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
