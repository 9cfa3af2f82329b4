package app.theme;

import R0.U_2;

import W0.A_2;
import W0.k_2;
import W0.l_2;
import W0.p_2;
import W0.v_2;

import X.h1_2;

import d1.w_2;

import res.FontRes;

import t0.v0_2;

/**
 * Application Text Styles
 */
public abstract class TextStyles {
    /**
     * Each weight is registered twice, once upright and once with v_2.b.a(). FontRes.italic shares
     * the weight entry of FontRes.regular, and lightItalic that of light. Every style below points
     * at this family, so it must stay declared above them.
     */
    private static final k_2 baseStyle = l_2.a(
            p_2.b(FontRes.black, A_2.b.a(), 0, 0, 12, null),
            p_2.b(FontRes.blackItalic, A_2.b.a(), v_2.b.a(), 0, 8, null),

            p_2.b(FontRes.bold, A_2.b.b(), 0, 0, 12, null),
            p_2.b(FontRes.boldItalic, A_2.b.b(), v_2.b.a(), 0, 8, null),

            p_2.b(FontRes.extraBold, A_2.b.c(), 0, 0, 12, null),
            p_2.b(FontRes.extraBoldItalic, A_2.b.c(), v_2.b.a(), 0, 8, null),

            p_2.b(FontRes.extraLight, A_2.b.d(), 0, 0, 12, null),
            p_2.b(FontRes.extraLightItalic, A_2.b.d(), v_2.b.a(), 0, 8, null),

            p_2.b(FontRes.italic, A_2.b.g(), v_2.b.a(), 0, 8, null),

            p_2.b(FontRes.lightItalic, A_2.b.e(), v_2.b.a(), 0, 8, null),
            p_2.b(FontRes.medium, A_2.b.f(), 0, 0, 12, null),
            p_2.b(FontRes.mediumItalic, A_2.b.f(), v_2.b.a(), 0, 8, null),

            p_2.b(FontRes.regular, A_2.b.g(), 0, 0, 12, null),
            p_2.b(FontRes.light, A_2.b.e(), 0, 0, 12, null),

            p_2.b(FontRes.semiBold, A_2.b.h(), 0, 0, 12, null),
            p_2.b(FontRes.semiBoldItalic, A_2.b.h(), v_2.b.a(), 0, 8, null),

            p_2.b(FontRes.thin, A_2.b.i(), 0, 0, 12, null),
            p_2.b(FontRes.thinItalic, A_2.b.i(), v_2.b.a(), 0, 8, null)
    );

    /** Display - 24sp, Bold, Line Height: 36sp */
    private static final U_2 Display = new U_2(
            0L,                 // color
            w_2.g(24),     // fontSize
            new A_2(700),      // fontWeight
            null,
            null,
            baseStyle,               // fontFamily
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            w_2.g(36),     // lineHeight
            null,
            new R0.A_2(false),
            null,
            0,
            0,
            null,
            16121817,null
    );

    /** Headline - 18sp, Bold */
    private static final U_2 Headline = new U_2(
            0L,                 // color
            w_2.g(18),     // fontSize
            new A_2(700),// fontWeight

            null,
            null,
            baseStyle,               // fontFamily
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            w_2.g(27),     // lineHeight
            null,
            new R0.A_2(false),
            null,
            0,
            0,
            null,
            16121817,null
    );

    /** Title - 16sp, Bold */
    private static final U_2 Title = new U_2(
            0L,                 // color
            w_2.g(16),     // fontSize
            new A_2(700),// fontWeight

            null,
            null,
            baseStyle,               // fontFamily
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            w_2.g(24),     // lineHeight
            null,
            new R0.A_2(false),
            null,
            0,
            0,
            null,
            16121817,null
    );

    /** Body/Large - 16sp, Regular */
    private static final U_2 BodyLarge = new U_2(
            0L,                 // color
            w_2.g(16),     // fontSize
            new A_2(400),// fontWeight

            null,
            null,
            baseStyle,               // fontFamily
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            w_2.g(24),     // lineHeight
            null,
            new R0.A_2(false),
            null,
            0,
            0,
            null,
            16121817,null
    );

    /** Body/Medium - 14sp, Regular */
    private static final U_2 BodyMedium = new U_2(
            0L,                 // color
            w_2.g(14),     // fontSize
            new A_2(400),// fontWeight

            null,
            null,
            baseStyle,               // fontFamily
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            w_2.g(21),     // lineHeight
            null,
            new R0.A_2(false),
            null,
            0,
            0,
            null,
            16121817,null
    );

    /** Caption - 12sp, Regular */
    private static final U_2 Caption = new U_2(
            0L,                 // color
            w_2.g(12),     // fontSize
            new A_2(400),// fontWeight

            null,
            null,
            baseStyle,               // fontFamily
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            w_2.g(18),     // lineHeight
            null,
            new R0.A_2(false),
            null,
            0,
            0,
            null,
            16121817,null
    );

    // ------------------------
    // Helper function
    // ------------------------
    public static final U_2 createTextStyle(int sizeSp, int weightValue, long color, int lineHeightSp) {
        // Unlike the fixed styles, this passes null where they pass new R0.A_2(false), with a
        // different mask (16646104 instead of 16121817). Styles made here therefore differ from
        // Display and the others in that field, not only in size, weight and color.
        return new U_2(color, w_2.g(sizeSp), new A_2(weightValue), null, null, baseStyle, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, w_2.g(lineHeightSp), null, null, null, 0, 0, null, 16646104, null);
    }

    /**
     * Only Display, Headline, Title, BodyLarge, BodyMedium and Caption are supplied; every other
     * position is null. This must stay below those six fields, because static fields initialize in
     * textual order and any field declared after it would still be null here.
     */
    private static final h1_2 Material3Typography = new h1_2(
            null,
            null,
            null,

            Display,
            Headline,
            Title,

           null,
           null,
           null,


            BodyLarge,
            BodyMedium,
            Caption,
            null,
            null,
            null,
            29127, null
    );


    /**
     * Every style in this block passes flag 8, so the 0 line height is replaced by 1.5 times the
     * size: 12 gives 18, 14 gives 21 and 10 gives 15. Flag 4 is not set, so the Primary color
     * passed here is kept. These calls read baseStyle, which must therefore be declared above
     * them.
     */
    private static final U_2 textTiny   = createTextStyle$default(12, 400, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textSmall  = createTextStyle$default(14, 400, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textMedium = createTextStyle$default(16, 400, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textSuperTiny   = createTextStyle$default(10, 500, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textTinyMedium   = createTextStyle$default(12, 500, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textSmallMedium  = createTextStyle$default(14, 500, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textLargeMedium  = createTextStyle$default(16, 500, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textXLargeMedium = createTextStyle$default(18, 500, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textXBigMedium = createTextStyle$default(20, 500, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textTinySemi   = createTextStyle$default(12, 600, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textSmallSemi  = createTextStyle$default(14, 600, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textLargeSemi  = createTextStyle$default(16, 600, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textXLargeSemi = createTextStyle$default(18, 600, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textBigSemi = createTextStyle$default(20, 600, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textHeaderSemi = createTextStyle$default(24, 600, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textTinyBold   = createTextStyle$default(12, 700, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textSmallBold  = createTextStyle$default(14, 700, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textMediumBold  = createTextStyle$default(16, 700, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textLargeBold  = createTextStyle$default(18, 700, AppColors.getPrimary(), 0, 8, null);
    private static final U_2 textXLargeBold = createTextStyle$default(24, 700, AppColors.getPrimary(), 0, 8, null);


    // Bit 4 of flags selects the default color, bit 8 a line height of 1.5 times the size
    public static U_2 createTextStyle$default(int sizeSp, int weight, long color, int lineHeightSp,
                                 int flags, java.lang.Object obj) {
        // With bit 4 set, any color passed in is discarded in favor of v0_2.b.a().
        if ((flags & 4) != 0) {
            color = v0_2.b.a();
        }
        if ((flags & 8) != 0) {
            // The cast truncates, so odd sizes round down: 15 gives 22.5, which becomes 22.
            lineHeightSp = (int) (sizeSp * 1.5f);
        }
        return createTextStyle(sizeSp, weight, color, lineHeightSp);
    }

    // ================= Getters =================
    public static final h1_2 getMaterial3Typography() {
        return Material3Typography;
    }

    public static final U_2 getTextTiny() {
        return textTiny;
    }

    public static final U_2 getTextSmall() {
        return textSmall;
    }

    public static final U_2 getTextMedium() {
        return textMedium;
    }

    public static final U_2 getTextSuperTiny() {
        return textSuperTiny;
    }

    public static final U_2 getTextTinyMedium() {
        return textTinyMedium;
    }

    public static final U_2 getTextSmallMedium() {
        return textSmallMedium;
    }

    public static final U_2 getTextLargeMedium() {
        return textLargeMedium;
    }

    public static final U_2 getTextXLargeMedium() {
        return textXLargeMedium;
    }

    public static final U_2 getTextXBigMedium() {
        return textXBigMedium;
    }

    public static final U_2 getTextTinySemi() {
        return textTinySemi;
    }

    public static final U_2 getTextSmallSemi() {
        return textSmallSemi;
    }

    public static final U_2 getTextLargeSemi() {
        return textLargeSemi;
    }

    public static final U_2 getTextXLargeSemi() {
        return textXLargeSemi;
    }

    public static final U_2 getTextBigSemi() {
        return textBigSemi;
    }

    public static final U_2 getTextHeaderSemi() {
        return textHeaderSemi;
    }

    public static final U_2 getTextTinyBold() {
        return textTinyBold;
    }

    public static final U_2 getTextSmallBold() {
        return textSmallBold;
    }

    public static final U_2 getTextMediumBold() {
        return textMediumBold;
    }

    public static final U_2 getTextLargeBold() {
        return textLargeBold;
    }

    public static final U_2 getTextXLargeBold() {
        return textXLargeBold;
    }
}
