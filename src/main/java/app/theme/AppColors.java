package app.theme;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import qb.B_2;

import t0.l0_2;
import t0.v0_2;
import t0.x0_2;

/**
 * Application Colors
 */
public abstract class AppColors {
    /**
     * The hex literals below are ARGB with an alpha byte of FF; every other color and gradient
     * here is built from them.
     */
    private static final long Primary = x0_2.d(0xFF185D4EL);
    private static final long Secondary = x0_2.d(0xFFEBB300L);
    private static final long Background = x0_2.d(0xFFFBF0CCL);
    private static final long Surface = x0_2.d(0xFFFFFFFFL);
    private static final long Surface2 = x0_2.d(0xFFF7F7F7L);
    /**
     * Surface2 and Surface3 hold the same value but are separate fields, so changing one leaves
     * the other as it is.
     */
    private static final long Surface3 = x0_2.d(0xFFF7F7F7L);

    private static final long TextSecondary = x0_2.d(0xFF868686L);

    private static final long Border = x0_2.d(0xFF99A3A1L);

    private static final long Success = x0_2.d(0xFF71C86CL);

    private static final long DeepBlack = x0_2.d(0xFF011A15L);

    // Gradients
    private static final l0_2 GradientPrimary = l0_2.a_2.c(
            l0_2.b,
            CollectionsKt.p(new v0_2[]{
                    v0_2.h(Primary),
                    v0_2.h(x0_2.d(0xFF32C3A4L))
            }),
            0f,
            0f,
            0,
            14,
            null
    );

    /**
     * Offsets rise from 0 to 1 and must stay in that order; the two middle entries carry the same
     * color, so the stretch from 0.3 to 0.6 stays one color.
     */
    private static final l0_2 GradientAccent = l0_2.a_2.d(
            l0_2.b,
            new Pair[]{
                    B_2.a(-0.0f, v0_2.h(x0_2.d(0xFFB19437L))),
                    B_2.a(0.3f, v0_2.h(x0_2.d(0xFFFBE6A5L))),
                    B_2.a(0.6f, v0_2.h(x0_2.d(0xFFFBE6A5L))),
                    B_2.a(1.0f, v0_2.h(x0_2.d(0xFFC0AD72L)))
            },
            0f,
            0f,
            0,
            14,
            null
    );

    private static final l0_2 GradientSuccess = l0_2.a_2.c(
            l0_2.b,
            CollectionsKt.p(new v0_2[]{
                    v0_2.h(x0_2.d(0xFFFFAB49L)),
                    v0_2.h(x0_2.d(0xFFFFE81EL))
            }),
            0f,
            0f,
            0,
            14,
            null
    );

    /**
     * Uses the same two colors as GradientPrimary, but is built through a_2.k instead of a_2.c.
     */
    private static final l0_2 GradientPrimary2 = l0_2.a_2.k(
            l0_2.b,
            CollectionsKt.p(new v0_2[]{
                    v0_2.h(Primary),
                    v0_2.h(x0_2.d(0xFF32C3A4L))
            }),
            0f,
            0f,
            0,
            14,
            null
    );

    public static final long getTextSecondary() {
        return TextSecondary;
    }

    public static final l0_2 getGradientAccent() {
        return GradientAccent;
    }

    public static final l0_2 getGradientSuccess() {
        return GradientSuccess;
    }

    public static final long getSurface2() {
        return Surface2;
    }

    public static final long getSuccess() {
        return Success;
    }

    public static final long getPrimary() {
        return Primary;
    }

    public static final l0_2 getGradientPrimary() {
        return GradientPrimary;
    }

    public static final long getBackground() {
        return Background;
    }

    public static final long getBorder() {
        return Border;
    }

    public static final long getSurface3() {
        return Surface3;
    }

    public static final l0_2 getGradientPrimary2() {
        return GradientPrimary2;
    }

    public static final long getDeepBlack() {
        return DeepBlack;
    }

    public static final long getSecondary() {
        return Secondary;
    }
}
