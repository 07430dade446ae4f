/*
 * Checks that every proto message of both backend services keeps all its fields through Wire
 * encoding and through Android parcelling. For each message, its encoding plus one extra unknown
 * field is decoded and must carry that field in unknownFields, while the plain encoding must
 * decode back to an equal message. The message with the unknown field is then written to a Parcel
 * and read back through the class's static CREATOR, which must give an equal message, so
 * parcelling has to keep unknown fields too.
 */
package com.payment.android.backend.proto

import android.os.Parcel
import android.os.Parcelable
import com.cyterix.android.wa.grpc.proto.*
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android Parcel that the parcelling half of the test writes to and reads
 * from.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * Shared by the standalone entry and both PaymentMethod entries, so a nested Currency is
     * encoded with the same values as the top-level one.
     */
    private val currency = Currency("Euro", "EUR", "de", "DE")

    // Every message of both services, each field set (unknown fields too), so a wrong tag, adapter
    // or constructor order in any of them loses or moves a value.
    private val messages: List<Message<*, *>> = listOf(
        AppListRequest(),
        AppListResponse(listOf("a.b", "c.d")),
        ContactDetailsRequest("pkg"),
        ContactDetailsResponse("mail@x", "tg", "wa", "pkg"),
        LicenseAgreementRequest("pkg"),
        LicenseAgreementResponse("# terms"),
        VersionValidityRequest("pkg", "1.2"),
        VersionValidityResponse(true, 1_700_000_000L, "key", false),
        BrainTreeTokenRequest("tok"),
        BrainTreeTokenResponse("bt"),
        currency,
        FulfilledPaymentRequest("tok", "stripe", 10, "year", -1, "EUR", "9.99", "GPA.1", "pt", "app"),
        FulfilledPaymentResponse(1_800_000_000L, true),
        NonceProvideRequest("tok", "nonce"),
        NonceProvideResponse(ResponseStatus.STATUS_FAIL),
        PaymentIntentRequest("tok", "eur", 999, "desc"),
        PaymentIntentResponse("pi_secret"),
        PaymentMethod("paypal", currency, 1, 2, 3, 4, 5, 6, 7, 8),
        PaymentMethodsRequest("tok", "pkg", "de"),
        PaymentMethodsResponse(listOf(PaymentMethod("stripe", currency, 1, 2, 3, 4, 5, 6, 7, 8)), "de"),
        PaypalConfigRequest("tok", "pkg"),
        PaypalConfigResponse(true, "client", "merchant"),
        StripeChargeRequest("tok", "card", 500, "eur"),
        StripeChargeResponse("ch_1", 1_700_000_000L, 500, "txn", "https://r", "succeeded", "EUR"),
        StripeConfigRequest("tok", "pkg"),
        StripeConfigResponse("pk"),
        TokenValidityRequest("tok"),
        TokenValidityResponse(true),
    )

    @Test
    fun everyMessageSurvivesEncodingAndParcelling() {
        // Field 21, varint 7: a tag that no message knows.
        val unknown = Buffer().writeByte(0xA8).writeByte(0x01).writeByte(0x07).readByteString()
        for (message in messages) {
            @Suppress("UNCHECKED_CAST")
            val adapter = message.adapter as ProtoAdapter<Message<*, *>>
            // The unknown field goes after the message's own bytes, so the decoder reads every
            // known field first and then has to keep tag 21 as unknown.
            val withUnknown = adapter.decode(Buffer().write(message.encode()).write(unknown).readByteString())
            assertEquals(message.javaClass.simpleName, unknown, withUnknown.unknownFields)
            // Wire's equality includes unknownFields, so this also requires the plain encoding to
            // decode with none.
            assertEquals(message.javaClass.simpleName, message, adapter.decode(message.encode()))

            val parcel = Parcel.obtain()
            (withUnknown as Parcelable).writeToParcel(parcel, 0)
            // Writing leaves the position at the end, and reading has to start from zero.
            parcel.setDataPosition(0)
            // CREATOR is a static field, hence the null receiver.
            val creator = message.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
            assertEquals(message.javaClass.simpleName, withUnknown, creator.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
