/*
 * Defines a protobuf message of four optional strings, tags 1 to 4, for email, Telegram and
 * WhatsApp contacts plus a payment app package name. Each field is null when absent. The companion
 * ADAPTER sizes and writes the fields in tag order, skips nulls, and then appends the preserved
 * unknownFields. decode fills local variables tag by tag and builds the message once the reader
 * reaches the end, and CREATOR reuses ADAPTER to move it through a Parcel.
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

public class ContactDetailsResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val contactEmail: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val contactTelegram: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val contactWhatsApp: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  public val paymentAppPackageName: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ContactDetailsResponse, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ContactDetailsResponse) return false
    // Every field and the unknown bytes must match, so an email present on one side and null on
    // the other makes the two messages unequal.
    return unknownFields == other.unknownFields && contactEmail == other.contactEmail &&
        contactTelegram == other.contactTelegram && contactWhatsApp == other.contactWhatsApp &&
        paymentAppPackageName == other.paymentAppPackageName
  }

  /**
   * The hash chains unknownFields and then the four fields in tag order, each step being result *
   * 37 + field hash with null counted as 0. It is cached in super.hashCode unless it comes out as
   * 0.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (contactEmail?.hashCode() ?: 0)
      result = result * 37 + (contactTelegram?.hashCode() ?: 0)
      result = result * 37 + (contactWhatsApp?.hashCode() ?: 0)
      result = result * 37 + (paymentAppPackageName?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are listed, joined by commas; with only contactEmail and
    // paymentAppPackageName set, the output is ContactDetailsResponse{contactEmail=...,
    // paymentAppPackageName=...}.
    if (contactEmail != null) result += """contactEmail=$contactEmail"""
    if (contactTelegram != null) result += """contactTelegram=$contactTelegram"""
    if (contactWhatsApp != null) result += """contactWhatsApp=$contactWhatsApp"""
    if (paymentAppPackageName != null) result +=
        """paymentAppPackageName=$paymentAppPackageName"""
    return result.joinToString(prefix = "ContactDetailsResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, while passing null clears that field.
   */
  public fun copy(
    contactEmail: String? = this.contactEmail,
    contactTelegram: String? = this.contactTelegram,
    contactWhatsApp: String? = this.contactWhatsApp,
    paymentAppPackageName: String? = this.paymentAppPackageName,
    unknownFields: ByteString = this.unknownFields
  ): ContactDetailsResponse = ContactDetailsResponse(contactEmail, contactTelegram, contactWhatsApp,
      paymentAppPackageName, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ContactDetailsResponse> = object :
        ProtoAdapter<ContactDetailsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ContactDetailsResponse::class
    ) {
      public override fun encodedSize(`value`: ContactDetailsResponse): Int {
        // Sizing starts from the raw unknown bytes and adds each set field's key, length prefix
        // and UTF-8 bytes; null fields add 0, so an all-null message with no unknown data sizes to
        // 0.
        var size = value.unknownFields.size
        size += STRING.encodedSizeWithTag(1, value.contactEmail)
        size += STRING.encodedSizeWithTag(2, value.contactTelegram)
        size += STRING.encodedSizeWithTag(3, value.contactWhatsApp)
        size += STRING.encodedSizeWithTag(4, value.paymentAppPackageName)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ContactDetailsResponse) {
        // encodedSize must count exactly these writes, or a length prefix taken from it will not
        // match the bytes written.
        STRING.encodeWithTag(writer, 1, value.contactEmail)
        STRING.encodeWithTag(writer, 2, value.contactTelegram)
        STRING.encodeWithTag(writer, 3, value.contactWhatsApp)
        STRING.encodeWithTag(writer, 4, value.paymentAppPackageName)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ContactDetailsResponse {
        var contactEmail: String? = null
        var contactTelegram: String? = null
        var contactWhatsApp: String? = null
        var paymentAppPackageName: String? = null
        // forEachTag loops until the message ends and returns the bytes saved by readUnknownField;
        // a repeated known tag overwrites its earlier value.
        val unknownFields = reader.forEachTag { tag ->  
          when (tag) {
            1 -> contactEmail = STRING.decode(reader)
            2 -> contactTelegram = STRING.decode(reader)
            3 -> contactWhatsApp = STRING.decode(reader)
            4 -> paymentAppPackageName = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ContactDetailsResponse(
          contactEmail = contactEmail,
          contactTelegram = contactTelegram,
          contactWhatsApp = contactWhatsApp,
          paymentAppPackageName = paymentAppPackageName,
          unknownFields = unknownFields
        )
      }

      // No field carries a redaction mark, so the contact strings stay and only unknown fields are
      // cleared.
      public override fun redact(`value`: ContactDetailsResponse): ContactDetailsResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<ContactDetailsResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
