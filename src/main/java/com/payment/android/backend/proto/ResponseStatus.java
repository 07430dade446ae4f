/*
 * Maps the two wire status codes of a payment response to enum constants and back, so Wire can
 * encode a status as its integer and decode an integer into a constant through ADAPTER.
 */
package com.payment.android.backend.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public enum ResponseStatus implements WireEnum {
    STATUS_OK(0),
    STATUS_FAIL(1);

    public static final Companion Companion = new Companion(null);
    private final int value;
    /**
     * Decoding delegates to the companion lookup, so the adapter and the static fromValue always
     * agree.
     */
    public static final ProtoAdapter<ResponseStatus> ADAPTER = new EnumAdapter<ResponseStatus>(Reflection.getOrCreateKotlinClass(ResponseStatus.class)) {
        @Override
        public ResponseStatus fromValue(int value) {
            return ResponseStatus.Companion.fromValue(value);
        }
    };

    private ResponseStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static final ResponseStatus fromValue(int value) {
        return Companion.fromValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Unknown numbers yield null rather than an exception: 0 gives STATUS_OK, 1 gives
         * STATUS_FAIL, and 2 or -1 gives null.
         */
        public final ResponseStatus fromValue(int value) {
            if (value == 0) {
                return ResponseStatus.STATUS_OK;
            }
            if (value != 1) {
                return null;
            }
            return ResponseStatus.STATUS_FAIL;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
