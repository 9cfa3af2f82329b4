// Stand-in for RevenueCat's errors (com.revenuecat.purchases): PurchasesError, its codes (those
// this stand-in gives) and PurchasesException, which the await calls throw.
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String
        get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    ConfigurationError("There is an issue with the purchases configuration."),
}

class PurchasesException(val error: PurchasesError) : Exception(error.toString()) {
    val code: PurchasesErrorCode
        get() = error.code
}
