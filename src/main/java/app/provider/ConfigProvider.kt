/*
 * Declares the contract for supplying the feedback form API as config.
 */
package app.provider

import app.feedback.FeedbackFormApi

interface ConfigProvider {
    val config: FeedbackFormApi
}
