package azkar

import com.prinovan.qibla.domain.model.quran.Azkar

/**
 * A one-item azkar list for the composable previews (app.azkar.AzkarComposableSingletons, which
 * read it through the static instance) and the prayer times content's AzkarListWidget.
 */
object AzkarCatalog {
    @JvmField
    val instance: AzkarCatalog = this

    val azkarList: List<Azkar> = listOf(
        Azkar(
            content = "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\u0647\u0650",
            contentEn = "Glory be to Allah and praise be to Him.",
            repeat = 100,
            bless = "",
            blessEn = "Sahih Muslim 2691",
        ),
    )
}
