/*
 * Lets DataStore persist MinnectStoreData as JSON text, encoding and decoding through the injected
 * Json instance.
 */
package com.lanlenor.valuetainment.core.data

import androidx.datastore.core.Serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class MinnectStoreSerializer(
    private val json: Json,
) : Serializer<MinnectStoreData> {

    override val defaultValue: MinnectStoreData = MinnectStoreData()

    override suspend fun readFrom(input: InputStream): MinnectStoreData {
        return try {
            // The whole stream is read into memory and decoded as one string.
            json.decodeFromString(input.readBytes().decodeToString())
        } catch (throwable: Throwable) {
            MinnectStoreData()
        }
    }

    override suspend fun writeTo(t: MinnectStoreData, output: OutputStream) {
        output.write(json.encodeToString(t).encodeToByteArray())
    }
}
