/*
 * fromJson turns the JSONObject back into text and lets one shared Gson parse it.
 */
package json

import com.google.gson.Gson
import org.json.JSONObject

/** Maps a JSON object onto a model class (Gson). */
object JsonMapper {
    private val gson = Gson()

    @JvmStatic
    fun fromJson(json: JSONObject, cls: Class<*>): Any? = gson.fromJson(json.toString(), cls)
}
