package app.ads3

/** The format of an ad unit, as reported with its revenue. */
enum class AdFormat { AppOpen, Banner, Interstitial, Native, Other }
