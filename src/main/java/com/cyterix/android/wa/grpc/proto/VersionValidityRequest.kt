/*
 * Models a protobuf request carrying two optional strings, packageName (tag 1) and appVersion (tag
 * 2), and turns it into wire bytes or an Android parcel and back. The companion ADAPTER is the
 * single codec. encodedSize and encode walk the fields in tag order and then append unknownFields,
 * while decode accepts tags in any order and gathers the rest into unknownFields. CREATOR parcels
 * through ADAPTER, and copy is the way to derive a changed instance because newBuilder always
 * throws.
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

class VersionValidityRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    ) public val packageName: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    ) public val appVersion: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<VersionValidityRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each parameter defaults to the current value, so copy(appVersion = "2") keeps packageName
     * and unknownFields as they are.
     */
    public fun copy(packageName: String? = this.packageName, appVersion: String? =
            this.appVersion, unknownFields: ByteString = this.unknownFields): VersionValidityRequest =
            VersionValidityRequest(packageName, appVersion, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VersionValidityRequest) return false
        return unknownFields == other.unknownFields
                && packageName == other.packageName
                && appVersion == other.appVersion
    }

    /**
     * With u, p and a the hashes of unknownFields, packageName and appVersion, the result is (u*37
     * + p)*37 + a, where a null field hashes to 0; it is stored in the inherited hashCode field
     * and reused while nonzero.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + packageName.hashCode()
            result = result * 37 + appVersion.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are skipped: packageName "x" with appVersion null prints
        // VersionValidityRequest{packageName=x}.
        if (packageName != null) result += """packageName=$packageName"""
        if (appVersion != null) result += """appVersion=$appVersion"""
        return result.joinToString(prefix = "VersionValidityRequest{", separator = ", ", postfix =
                "}")
    }

    public override fun newBuilder(): Nothing {
        throw AssertionError()
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<VersionValidityRequest> = object : ProtoAdapter<VersionValidityRequest>(
            FieldEncoding.LENGTH_DELIMITED, VersionValidityRequest::class
        ) {
            public override fun encodedSize(`value`: VersionValidityRequest): Int {
                var size = value.unknownFields.size
                // Each call returns 0 for a null value, so an empty request with no unknown bytes
                // has size 0.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.packageName)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.appVersion)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: VersionValidityRequest): Unit {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.packageName)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appVersion)
                // Unknown bytes are written last, after both known fields, so tags kept from
                // decoding are sent on unchanged.
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): VersionValidityRequest {
                var packageName: String? = null
                var appVersion: String? = null
                // forEachTag reads until the message ends and returns the bytes that
                // readUnknownField captured for unlisted tags.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> packageName = ProtoAdapter.STRING.decode(reader)
                        2 -> appVersion = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VersionValidityRequest(
                    packageName = packageName,
                    appVersion = appVersion,
                    unknownFields = unknownFields
                )
            }

            // Known fields stay as they are; only the captured unknown bytes are removed.
            public override fun redact(`value`: VersionValidityRequest): VersionValidityRequest =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<VersionValidityRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
