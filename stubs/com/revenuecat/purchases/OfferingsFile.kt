// Part of the RevenueCat stand-in (com.revenuecat.purchases): reads the offerings from the local
// file assets/purchases/offerings.json, which stands in for the offerings a RevenueCat project
// would serve. Shape:
//   { "current": "<offering id>",
//     "offerings": [ { "identifier", "description", "metadata": { key: string or boolean },
//       "packages": [ { "identifier", "packageType" (PackageType name),
//         "product": { "productId", "basePlanId" (subscriptions), "type" (SUBS or INAPP), "title",
//           "description", "period" (ISO 8601, subscriptions),
//           "price": { "formatted", "amountMicros", "currencyCode" } } } ] } ] }
// A subscription gets one base-plan option with a single full-price phase. A missing or malformed
// file throws PurchasesException (ConfigurationError).
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.RecurrenceMode
import com.revenuecat.purchases.models.SubscriptionOptions
import org.json.JSONArray
import org.json.JSONObject

internal object OfferingsFile {
    const val PATH = "purchases/offerings.json"

    fun read(context: Context): Offerings {
        val root = try {
            JSONObject(context.assets.open(PATH).bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            throw PurchasesException(PurchasesError(PurchasesErrorCode.ConfigurationError, "Cannot read $PATH: $e"))
        }
        return try {
            val all = root.getJSONArray("offerings").objects().map(::offering).associateBy { it.identifier }
            Offerings(current = all[root.optString("current")], all = all)
        } catch (e: Exception) {
            throw PurchasesException(PurchasesError(PurchasesErrorCode.ConfigurationError, "Malformed $PATH: $e"))
        }
    }

    private fun offering(json: JSONObject): Offering {
        val identifier = json.getString("identifier")
        val metadata = json.optJSONObject("metadata") ?: JSONObject()
        return Offering(
            identifier = identifier,
            serverDescription = json.optString("description"),
            metadata = metadata.keys().asSequence().associateWith { metadata.get(it) },
            availablePackages = json.getJSONArray("packages").objects().map { pkg(it, identifier) },
        )
    }

    private fun pkg(json: JSONObject, offeringId: String) = Package(
        identifier = json.getString("identifier"),
        packageType = PackageType.valueOf(json.getString("packageType")),
        product = product(json.getJSONObject("product"), offeringId),
        presentedOfferingContext = PresentedOfferingContext(offeringId),
    )

    private fun product(json: JSONObject, offeringId: String): GoogleStoreProduct {
        val productId = json.getString("productId")
        val basePlanId = json.optString("basePlanId")
        val type = ProductType.valueOf(json.getString("type"))
        val priceJson = json.getJSONObject("price")
        val price = Price(priceJson.getString("formatted"), priceJson.getLong("amountMicros"), priceJson.getString("currencyCode"))
        val period = if (type == ProductType.SUBS) Period.Factory.create(json.getString("period")) else null
        val basePlan = period?.let {
            GoogleSubscriptionOption(
                productId, basePlanId, null,
                listOf(PricingPhase(it, RecurrenceMode.INFINITE_RECURRING, null, price)),
                emptyList(), null, "", offeringId,
            )
        }
        return GoogleStoreProduct(
            productId, basePlanId, type, price, json.optString("title"), json.optString("description"),
            period, basePlan?.let { SubscriptionOptions(listOf(it)) }, basePlan, null, offeringId,
        )
    }

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
}
