package com.prinovan.qibla.data.database.converter

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a [List] of [String].
 */
private class StringListTypeToken : TypeToken<List<String>>()
