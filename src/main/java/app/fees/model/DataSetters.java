/*
 * Gives callers a set of String setters that store nothing: each one hands its argument to
 * Kotlin's Intrinsics.checkNotNullParameter and then returns, so a call's only observable effect
 * is an exception when the argument is null. No field exists, so the methods share no state, calls
 * can come in any order, and no getter could read a value back. Six setters carry an Upper prefix
 * with letters A to F, and twenty-six plain ones run from A to Z, all with the same body.
 */
package app.fees.model;

import kotlin.jvm.internal.Intrinsics;

// Setters without backing fields: they only reject a null argument.
public final class DataSetters {

    /**
     * The second argument, "<set-?>", is the parameter name placed in the exception message, so a
     * null passed here is reported under that label rather than as value.
     */
    public final void setSlotUpperA(final String value) {
        // A non-null value, including an empty string, passes the check and is then dropped,
        // because there is nothing to assign it to.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotUpperB(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotUpperC(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotUpperD(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotUpperE(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotUpperF(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    /**
     * From here the setters lack the Upper prefix but behave the same way: a null argument throws
     * before the method returns, and any other value is discarded.
     */
    public final void setSlotA(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotB(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotC(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotD(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotE(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotF(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotG(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotH(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotI(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotJ(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotK(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotL(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotM(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotN(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotO(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotP(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotQ(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotR(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotS(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotT(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotU(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotV(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotW(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotX(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    public final void setSlotY(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }

    /**
     * Last of the series; like the others it returns normally for any non-null String, so a
     * successful call does not show that anything was kept.
     */
    public final void setSlotZ(final String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
    }
}
