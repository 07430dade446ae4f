/*
 * Models a protobuf response with four optional fields: isValid and acceptPaymentGP as booleans,
 * serverTimeStampSec as an unsigned 64-bit integer held in a Long, and ipstackToken as a string.
 * The companion ADAPTER counts, writes and reads them by tags 1 to 4, appending or collecting any
 * other tag through unknownFields, and CREATOR parcels through that adapter. Every field stays
 * null when its tag is absent, so callers can tell a missing value from false or 0. Instances are
 * immutable; derive changes with copy.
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

class VersionValidityResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    ) public val isValid: Boolean? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    ) public val serverTimeStampSec: Long? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    ) public val ipstackToken: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    ) public val acceptPaymentGP: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<VersionValidityResponse, Nothing>(ADAPTER, unknownFields) {
    public fun copy(
        isValid: Boolean? = this.isValid,
        serverTimeStampSec: Long? = this.serverTimeStampSec,
        ipstackToken: String? = this.ipstackToken,
        acceptPaymentGP: Boolean? = this.acceptPaymentGP,
        unknownFields: ByteString = this.unknownFields
    ): VersionValidityResponse = VersionValidityResponse(isValid, serverTimeStampSec, ipstackToken,
            acceptPaymentGP, unknownFields)

    /**
     * All four fields plus unknownFields must match, and a null isValid is not equal to false.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VersionValidityResponse) return false
        return unknownFields == other.unknownFields
                && isValid == other.isValid
                && serverTimeStampSec == other.serverTimeStampSec
                && ipstackToken == other.ipstackToken
                && acceptPaymentGP == other.acceptPaymentGP
    }

    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + isValid.hashCode()
            // A null Long contributes 0 like any other null field, and the mixed result is cached
            // in hashCode unless it comes out as 0.
            result = result * 37 + serverTimeStampSec.hashCode()
            result = result * 37 + ipstackToken.hashCode()
            result = result * 37 + acceptPaymentGP.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (isValid != null) result += """isValid=$isValid"""
        if (serverTimeStampSec != null) result += """serverTimeStampSec=$serverTimeStampSec"""
        // Null fields are omitted; ipstackToken, when set, appears in full in this string.
        if (ipstackToken != null) result += """ipstackToken=$ipstackToken"""
        if (acceptPaymentGP != null) result += """acceptPaymentGP=$acceptPaymentGP"""
        return result.joinToString(prefix = "VersionValidityResponse{", separator = ", ", postfix =
                "}")
    }

    /**
     * Always throws because the builder type is Nothing.
     */
    public override fun newBuilder(): Nothing {
        throw AssertionError()
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<VersionValidityResponse> =
                object : ProtoAdapter<VersionValidityResponse>(
            FieldEncoding.LENGTH_DELIMITED, VersionValidityResponse::class
        ) {
            public override fun encodedSize(`value`: VersionValidityResponse): Int {
                var size = value.unknownFields.size
                // A false Boolean is not null, so it still costs a tag and a one-byte varint; only
                // null is skipped.
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isValid)
                // A negative Long is treated as a large unsigned number and takes the full
                // ten-byte varint.
                size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.serverTimeStampSec)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ipstackToken)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.acceptPaymentGP)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: VersionValidityResponse): Unit {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isValid)
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.serverTimeStampSec)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ipstackToken)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.acceptPaymentGP)
                // Unknown bytes follow tag 4, so tags captured during decode are written back
                // after the known fields.
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): VersionValidityResponse {
                var isValid: Boolean? = null
                // A decoded value at or above 2^63 does not fit a signed Long and shows up here as
                // negative.
                var serverTimeStampSec: Long? = null
                var ipstackToken: String? = null
                var acceptPaymentGP: Boolean? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> isValid = ProtoAdapter.BOOL.decode(reader)
                        // The value is read as an unsigned varint into a Long.
                        2 -> serverTimeStampSec = ProtoAdapter.UINT64.decode(reader)
                        3 -> ipstackToken = ProtoAdapter.STRING.decode(reader)
                        // When a tag appears twice, the later value replaces the earlier one.
                        4 -> acceptPaymentGP = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VersionValidityResponse(
                    isValid = isValid,
                    serverTimeStampSec = serverTimeStampSec,
                    ipstackToken = ipstackToken,
                    acceptPaymentGP = acceptPaymentGP,
                    unknownFields = unknownFields
                )
            }

            // Returns the message with unknownFields emptied; the four declared fields,
            // ipstackToken included, are kept.
            public override fun redact(`value`: VersionValidityResponse): VersionValidityResponse =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        /**
         * Parceling writes and reads the same bytes ADAPTER produces, so a parcel round trip
         * matches a wire round trip.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<VersionValidityResponse> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
