/*
 * Builds fixed sample subscription packages in memory for the purchases library, without querying
 * the billing service. Each Package wraps a GoogleStoreProduct whose prices, periods and pricing
 * phases are passed in directly, plus a ProductDetails made by reflection from a product JSON
 * string. The Price and PricingPhase values are not read from that JSON, so the two can describe
 * different plans. Amounts are in micros, the price times one million: ₫100,000 becomes
 * 100_000_000_000. Everything is built once, when the object is first touched, so a reflection or
 * JSON parse failure there surfaces as an ExceptionInInitializerError.
 */
package app.purchases

import com.android.billingclient.api.ProductDetails
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.RecurrenceMode
import com.revenuecat.purchases.models.SubscriptionOptions

/**
 * Holds only immutable sample values; nothing here changes after initialization, so callers can
 * share the same instances.
 */
object SamplePackages {
    /**
     * The one public sample package. It offers two subscription options on a P1Y product: a plain
     * yearly option at ₫100,000, and a trial option whose phases run in list order, a
     * non-recurring P3D phase at 0 micros, then the same infinitely recurring yearly phase. Both
     * options and the product get their own ProductDetails built from identical JSON.
     */
    val weeklyPackage = Package(
        "weekly",
        PackageType.CUSTOM,
        GoogleStoreProduct(
            "",
            "",
            ProductType.SUBS,
            Price("$1000", 1_000_000L, "USD"),
            "",
            "",
            Period.Factory.create("P1Y"),
            SubscriptionOptions(
                listOf(
                    GoogleSubscriptionOption(
                        "",
                        "",
                        "",
                        listOf(
                            PricingPhase(
                                Period.Factory.create("P1Y"),
                                RecurrenceMode.INFINITE_RECURRING,
                                null,
                                Price("₫100,000", 100_000_000_000, "VND")
                            )
                        ),
                        listOf(),
                        // ProductDetails has no public constructor, so it is built from its JSON form.
                        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply {
                            // Without this flag, newInstance on the non-public constructor fails
                            // with IllegalAccessException. Any exception the constructor throws
                            // while parsing the JSON comes back wrapped in
                            // InvocationTargetException. This instance belongs to the yearly-only
                            // option.
                            isAccessible = true
                        }.newInstance(
                            "{\"productId\":\"monthly\",\"type\":\"subs\",\"title\":\"Monthly (Muslim Prayer - Qibla - Quran)\",\"name\":\"Monthly\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4I21jVIax_XUBAJtc2ppE_9wBaT6P49021-4yNvISDX3k1w45e0mo__owY_v6C5\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"AT6eAsATiEx5HV0qsUCOwICtvCXGA7EKJmwAYdRPse4+cqHyMLE3Ovvku0TL6sDX\\/SA9sxMg9kiyCzcURDOFsMZwcbHjWB1pUFUvWRyB4w==\",\"basePlanId\":\"monthly-discount-50\",\"pricingPhases\":[{\"priceAmountMicros\":45000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫45,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsCEzr2GV\\/AaUs0VQyH3C+jSDqu8OYh57BuDmEoY9CEvbILWJFTzVoB809QEH7fcwV2KBXk1faU\\/zY+V7V9g2giHAUbaleFHwVF1IOSVHTAyEfj4\",\"basePlanId\":\"monthly-base\",\"offerId\":\"month-trial-3-days\",\"pricingPhases\":[{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"Free\",\"billingPeriod\":\"P3D\",\"recurrenceMode\":2,\"billingCycleCount\":1},{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsABZ+LIFIiW\\/Xt6U7ayFo6V0Clocu7eN2hkIZ\\/pPsGiAzYxYubbEE7toSlKHgg7EZRjGakVQrPta9u4CVkCTA==\",\"basePlanId\":\"monthly-base\",\"pricingPhases\":[{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]}]}"
                        ),
                        "",
                        ""
                    ),
                    GoogleSubscriptionOption(
                        "",
                        "",
                        "",
                        listOf(
                            PricingPhase(
                                Period.Factory.create("P3D"),
                                RecurrenceMode.NON_RECURRING,
                                null,
                                Price("₫0", 0L, "VND")
                            ),
                            PricingPhase(
                                Period.Factory.create("P1Y"),
                                RecurrenceMode.INFINITE_RECURRING,
                                null,
                                Price("₫100,000", 100_000_000_000, "VND")
                            )
                        ),
                        listOf(),
                        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply {
                            // Builds a second ProductDetails from the same JSON, separate from the
                            // one above. Its trial offer lists a free P3D phase followed by
                            // ₫89,000 monthly (89_000_000_000 micros). The phases passed to this
                            // option instead renew yearly at ₫100,000, so anything that reads the
                            // JSON sees monthly terms.
                            isAccessible = true
                        }.newInstance(
                            "{\"productId\":\"monthly\",\"type\":\"subs\",\"title\":\"Monthly (Muslim Prayer - Qibla - Quran)\",\"name\":\"Monthly\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4I21jVIax_XUBAJtc2ppE_9wBaT6P49021-4yNvISDX3k1w45e0mo__owY_v6C5\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"AT6eAsATiEx5HV0qsUCOwICtvCXGA7EKJmwAYdRPse4+cqHyMLE3Ovvku0TL6sDX\\/SA9sxMg9kiyCzcURDOFsMZwcbHjWB1pUFUvWRyB4w==\",\"basePlanId\":\"monthly-discount-50\",\"pricingPhases\":[{\"priceAmountMicros\":45000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫45,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsCEzr2GV\\/AaUs0VQyH3C+jSDqu8OYh57BuDmEoY9CEvbILWJFTzVoB809QEH7fcwV2KBXk1faU\\/zY+V7V9g2giHAUbaleFHwVF1IOSVHTAyEfj4\",\"basePlanId\":\"monthly-base\",\"offerId\":\"month-trial-3-days\",\"pricingPhases\":[{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"Free\",\"billingPeriod\":\"P3D\",\"recurrenceMode\":2,\"billingCycleCount\":1},{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsABZ+LIFIiW\\/Xt6U7ayFo6V0Clocu7eN2hkIZ\\/pPsGiAzYxYubbEE7toSlKHgg7EZRjGakVQrPta9u4CVkCTA==\",\"basePlanId\":\"monthly-base\",\"pricingPhases\":[{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]}]}"
                        ),
                        "",
                        ""
                    )
                )
            ),
            null,
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply {
                // Product-level ProductDetails, a third instance parsed from the same three-offer
                // JSON: a ₫45,000 discount plan, a base plan with a three-day trial, and the
                // ₫89,000 base plan.
                isAccessible = true
            }.newInstance(
                "{\"productId\":\"monthly\",\"type\":\"subs\",\"title\":\"Monthly (Muslim Prayer - Qibla - Quran)\",\"name\":\"Monthly\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4I21jVIax_XUBAJtc2ppE_9wBaT6P49021-4yNvISDX3k1w45e0mo__owY_v6C5\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"AT6eAsATiEx5HV0qsUCOwICtvCXGA7EKJmwAYdRPse4+cqHyMLE3Ovvku0TL6sDX\\/SA9sxMg9kiyCzcURDOFsMZwcbHjWB1pUFUvWRyB4w==\",\"basePlanId\":\"monthly-discount-50\",\"pricingPhases\":[{\"priceAmountMicros\":45000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫45,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsCEzr2GV\\/AaUs0VQyH3C+jSDqu8OYh57BuDmEoY9CEvbILWJFTzVoB809QEH7fcwV2KBXk1faU\\/zY+V7V9g2giHAUbaleFHwVF1IOSVHTAyEfj4\",\"basePlanId\":\"monthly-base\",\"offerId\":\"month-trial-3-days\",\"pricingPhases\":[{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"Free\",\"billingPeriod\":\"P3D\",\"recurrenceMode\":2,\"billingCycleCount\":1},{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsABZ+LIFIiW\\/Xt6U7ayFo6V0Clocu7eN2hkIZ\\/pPsGiAzYxYubbEE7toSlKHgg7EZRjGakVQrPta9u4CVkCTA==\",\"basePlanId\":\"monthly-base\",\"pricingPhases\":[{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]}]}"
            ),
            ""
        ),
        PresentedOfferingContext("")
    )

    /**
     * Same shape as weeklyPackage, except it has only the yearly option with no trial phase. Its
     * product-level ProductDetails comes from a shared constant, not from an inline literal.
     */
    private val weeklyPackageAlt = Package(
        "weekly",
        PackageType.CUSTOM,
        GoogleStoreProduct(
            "",
            "",
            ProductType.SUBS,
            Price("$1000", 1_000_000L, "USD"),
            "",
            "",
            Period.Factory.create("P1Y"),
            SubscriptionOptions(
                listOf(
                    GoogleSubscriptionOption(
                        "",
                        "",
                        "",
                        listOf(
                            PricingPhase(
                                Period.Factory.create("P1Y"),
                                RecurrenceMode.INFINITE_RECURRING,
                                null,
                                Price("₫100,000", 100_000_000_000, "VND")
                            )
                        ),
                        listOf(),
                        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply {
                            // As with the other options, this flag is needed to reach the
                            // non-public constructor. The inline JSON here still lists all three
                            // offers.
                            isAccessible = true
                        }.newInstance(
                            "{\"productId\":\"monthly\",\"type\":\"subs\",\"title\":\"Monthly (Muslim Prayer - Qibla - Quran)\",\"name\":\"Monthly\",\"localizedIn\":[\"en-US\"],\"skuDetailsToken\":\"AEuhp4I21jVIax_XUBAJtc2ppE_9wBaT6P49021-4yNvISDX3k1w45e0mo__owY_v6C5\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"AT6eAsATiEx5HV0qsUCOwICtvCXGA7EKJmwAYdRPse4+cqHyMLE3Ovvku0TL6sDX\\/SA9sxMg9kiyCzcURDOFsMZwcbHjWB1pUFUvWRyB4w==\",\"basePlanId\":\"monthly-discount-50\",\"pricingPhases\":[{\"priceAmountMicros\":45000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫45,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsCEzr2GV\\/AaUs0VQyH3C+jSDqu8OYh57BuDmEoY9CEvbILWJFTzVoB809QEH7fcwV2KBXk1faU\\/zY+V7V9g2giHAUbaleFHwVF1IOSVHTAyEfj4\",\"basePlanId\":\"monthly-base\",\"offerId\":\"month-trial-3-days\",\"pricingPhases\":[{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"Free\",\"billingPeriod\":\"P3D\",\"recurrenceMode\":2,\"billingCycleCount\":1},{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]},{\"offerIdToken\":\"AT6eAsABZ+LIFIiW\\/Xt6U7ayFo6V0Clocu7eN2hkIZ\\/pPsGiAzYxYubbEE7toSlKHgg7EZRjGakVQrPta9u4CVkCTA==\",\"basePlanId\":\"monthly-base\",\"pricingPhases\":[{\"priceAmountMicros\":89000000000,\"priceCurrencyCode\":\"VND\",\"formattedPrice\":\"₫89,000\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}],\"offerTags\":[]}]}"
                        ),
                        "",
                        ""
                    )
                )
            ),
            null,
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply {
                // Reading monthlyProductJsonUnescaped here, before its declaration, works only
                // because it is a const val inlined at compile time. A plain val declared later in
                // the object would still be null while this property initializes.
                isAccessible = true
            }.newInstance(
                monthlyProductJsonUnescaped
            ),
            ""
        ),
        PresentedOfferingContext("")
    )

    /**
     * The same three-offer JSON as the inline literals, written as a raw string so the quotes need
     * no escaping. Each \/ stays literal and the JSON parser reads it as /.
     */
    private const val monthlyProductJson = """{"productId":"monthly","type":"subs","title":"Monthly (Muslim Prayer - Qibla - Quran)","name":"Monthly","localizedIn":["en-US"],"skuDetailsToken":"AEuhp4I21jVIax_XUBAJtc2ppE_9wBaT6P49021-4yNvISDX3k1w45e0mo__owY_v6C5","subscriptionOfferDetails":[{"offerIdToken":"AT6eAsATiEx5HV0qsUCOwICtvCXGA7EKJmwAYdRPse4+cqHyMLE3Ovvku0TL6sDX\/SA9sxMg9kiyCzcURDOFsMZwcbHjWB1pUFUvWRyB4w==","basePlanId":"monthly-discount-50","pricingPhases":[{"priceAmountMicros":45000000000,"priceCurrencyCode":"VND","formattedPrice":"₫45,000","billingPeriod":"P1M","recurrenceMode":1}],"offerTags":[]},{"offerIdToken":"AT6eAsCEzr2GV\/AaUs0VQyH3C+jSDqu8OYh57BuDmEoY9CEvbILWJFTzVoB809QEH7fcwV2KBXk1faU\/zY+V7V9g2giHAUbaleFHwVF1IOSVHTAyEfj4","basePlanId":"monthly-base","offerId":"month-trial-3-days","pricingPhases":[{"priceAmountMicros":0,"priceCurrencyCode":"VND","formattedPrice":"Free","billingPeriod":"P3D","recurrenceMode":2,"billingCycleCount":1},{"priceAmountMicros":89000000000,"priceCurrencyCode":"VND","formattedPrice":"₫89,000","billingPeriod":"P1M","recurrenceMode":1}],"offerTags":[]},{"offerIdToken":"AT6eAsABZ+LIFIiW\/Xt6U7ayFo6V0Clocu7eN2hkIZ\/pPsGiAzYxYubbEE7toSlKHgg7EZRjGakVQrPta9u4CVkCTA==","basePlanId":"monthly-base","pricingPhases":[{"priceAmountMicros":89000000000,"priceCurrencyCode":"VND","formattedPrice":"₫89,000","billingPeriod":"P1M","recurrenceMode":1}],"offerTags":[]}]}"""

    /**
     * Holds only two offers, the ₫45,000 discount plan and the ₫89,000 base plan, with no trial
     * offer. A ProductDetails parsed from it therefore lists no free phase. Plain / replaces the
     * escaped \/, which gives the same token strings once parsed.
     */
    private const val monthlyProductJsonUnescaped =
        """{"productId":"monthly","type":"subs","title":"Monthly (Muslim Prayer - Qibla - Quran)","name":"Monthly","localizedIn":["en-US"],"skuDetailsToken":"AEuhp4I21jVIax_XUBAJtc2ppE_9wBaT6P49021-4yNvISDX3k1w45e0mo__owY_v6C5","subscriptionOfferDetails":[{"offerIdToken":"AT6eAsATiEx5HV0qsUCOwICtvCXGA7EKJmwAYdRPse4+cqHyMLE3Ovvku0TL6sDX/SA9sxMg9kiyCzcURDOFsMZwcbHjWB1pUFUvWRyB4w==","basePlanId":"monthly-discount-50","pricingPhases":[{"priceAmountMicros":45000000000,"priceCurrencyCode":"VND","formattedPrice":"₫45,000","billingPeriod":"P1M","recurrenceMode":1}],"offerTags":[]},{"offerIdToken":"AT6eAsABZ+LIFIiW/Xt6U7ayFo6V0Clocu7eN2hkIZ/pPsGiAzYxYubbEE7toSlKHgg7EZRjGakVQrPta9u4CVkCTA==","basePlanId":"monthly-base","pricingPhases":[{"priceAmountMicros":89000000000,"priceCurrencyCode":"VND","formattedPrice":"₫89,000","billingPeriod":"P1M","recurrenceMode":1}],"offerTags":[]}]}"""
}
