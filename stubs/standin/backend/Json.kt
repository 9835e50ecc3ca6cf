// Stand-in for the app's backend (test and start-command use only): small JSON helpers used by
// the loopback server to read request bodies and build replies.
package standin.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

internal val standInGson: Gson = GsonBuilder().serializeNulls().create()

/** Builds a JSON value from Kotlin values: maps, lists, pairs, numbers, strings, booleans, null. */
internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Char -> JsonPrimitive(value.toString())
    is Map<*, *> -> JsonObject().also { o -> value.forEach { (k, v) -> o.add(k.toString(), toJson(v)) } }
    is Iterable<*> -> JsonArray().also { a -> value.forEach { a.add(toJson(it)) } }
    is Array<*> -> JsonArray().also { a -> value.forEach { a.add(toJson(it)) } }
    else -> standInGson.toJsonTree(value)
}

internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, toJson(v)) } }

internal fun parseJson(text: String): JsonElement? =
    if (text.isBlank()) null else runCatching { JsonParser.parseString(text) }.getOrNull()

/** Reads a string member, accepting numbers and booleans too; null when absent or JSON null. */
internal fun JsonObject?.str(vararg names: String): String? {
    if (this == null) return null
    for (name in names) {
        val e = get(name) ?: continue
        if (e.isJsonNull) continue
        if (e.isJsonPrimitive) return e.asString
        return e.toString()
    }
    return null
}

internal fun JsonObject?.int(vararg names: String): Int? =
    str(*names)?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

internal fun JsonObject?.bool(vararg names: String): Boolean? {
    val s = str(*names) ?: return null
    return s.equals("true", true) || s == "1"
}

internal fun JsonObject?.objAt(vararg names: String): JsonObject? {
    if (this == null) return null
    for (name in names) {
        val e = get(name)
        if (e != null && e.isJsonObject) return e.asJsonObject
    }
    return null
}

internal fun JsonObject?.arrAt(vararg names: String): JsonArray? {
    if (this == null) return null
    for (name in names) {
        val e = get(name)
        if (e != null && e.isJsonArray) return e.asJsonArray
    }
    return null
}

internal fun JsonArray?.strings(): List<String> =
    this?.mapNotNull { if (it.isJsonNull) null else if (it.isJsonPrimitive) it.asString else it.toString() } ?: emptyList()

internal fun JsonArray?.objects(): List<JsonObject> =
    this?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()
