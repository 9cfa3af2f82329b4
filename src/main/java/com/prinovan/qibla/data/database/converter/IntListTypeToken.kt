package com.prinovan.qibla.data.database.converter

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of Ints.
 */
private class IntListTypeToken : TypeToken<List<Int>>()
