/*
 * Models a protobuf message with four optional strings at tags 1 to 4, name, code, languageID and
 * countryID, plus unrecognised tags kept as unknownFields bytes. The companion ADAPTER handles the
 * wire format: encode writes the fields in tag order followed by the unknown bytes, encodedSize
 * adds up the same parts, and decode fills the four fields from a ProtoReader. CREATOR sends
 * Android Parcel transfer through ADAPTER. equals, hashCode, toString and copy all cover the same
 * five values.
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

public class Currency(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val name: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val code: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val languageID: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public val countryID: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Currency, Nothing>(ADAPTER, unknownFields) {

  /**
   * The builder type is Nothing, so this always throws; new variants are made with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Currency) return false
    return unknownFields == other.unknownFields
        && name == other.name
        && code == other.code
        && languageID == other.languageID
        && countryID == other.countryID
  }

  override fun hashCode(): Int {
    // Uses the hash cached by the base class; 0 marks it as not yet computed, so it is rebuilt
    // whenever the result happens to be 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field's hash, so swapping values between
      // two fields normally changes the result; a null field adds 0.
      result = result * 37 + (name?.hashCode() ?: 0)
      result = result * 37 + (code?.hashCode() ?: 0)
      result = result * 37 + (languageID?.hashCode() ?: 0)
      result = result * 37 + (countryID?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are skipped, so Currency(code = "USD") prints as Currency{code=USD}.
    if (name != null) result += """name=$name"""
    if (code != null) result += """code=$code"""
    if (languageID != null) result += """languageID=$languageID"""
    if (countryID != null) result += """countryID=$countryID"""
    return result.joinToString(prefix = "Currency{", separator = ", ", postfix = "}")
  }

  public fun copy(
    name: String? = this.name,
    code: String? = this.code,
    languageID: String? = this.languageID,
    countryID: String? = this.countryID,
    unknownFields: ByteString = this.unknownFields
  ): Currency = Currency(name, code, languageID, countryID, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Currency> = object : ProtoAdapter<Currency>(
      FieldEncoding.LENGTH_DELIMITED, 
      Currency::class
    ) {
      // Null fields add 0, and each set field adds its key, length and UTF-8 bytes. For example,
      // name "US Dollar" (11) plus code "USD" (5) with the other two null and no unknown bytes
      // gives 16.
      override fun encodedSize(value: Currency): Int = 
          ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) +
          ProtoAdapter.STRING.encodedSizeWithTag(2, value.code) +
          ProtoAdapter.STRING.encodedSizeWithTag(3, value.languageID) +
          ProtoAdapter.STRING.encodedSizeWithTag(4, value.countryID) +
          value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: Currency) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.languageID)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.countryID)
        // Unknown bytes go last, after the known fields, so tags this class does not read are
        // carried through decode and re-encode unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Currency {
        var name: String? = null
        var code: String? = null
        var languageID: String? = null
        var countryID: String? = null
        // Fields may arrive in any order; a repeated tag overwrites the earlier value, and any tag
        // other than 1 to 4 is kept in the returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> code = ProtoAdapter.STRING.decode(reader)
            3 -> languageID = ProtoAdapter.STRING.decode(reader)
            4 -> countryID = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Currency(
          name = name,
          code = code,
          languageID = languageID,
          countryID = countryID,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only unknownFields; all four string fields are copied unchanged.
      override fun redact(value: Currency): Currency = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel writes and reads go through ADAPTER, so parcelled data uses the same protobuf
    // encoding as encode.
    @JvmField
    public val CREATOR: Parcelable.Creator<Currency> = AndroidMessage.newCreator(ADAPTER)
  }
}
