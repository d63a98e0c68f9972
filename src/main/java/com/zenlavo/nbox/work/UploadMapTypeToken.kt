/*
 * Gives Gson the generic Map type for parsing upload callback JSON.
 */
package com.zenlavo.nbox.work

import com.google.gson.reflect.TypeToken

internal class UploadMapTypeToken : TypeToken<Map<Any, Any>>()
