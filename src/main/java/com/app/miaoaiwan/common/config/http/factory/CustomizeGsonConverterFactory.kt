package com.app.miaoaiwan.common.config.http.factory

import com.app.miaoaiwan.common.config.http.BaseBean
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads answers with Gson. An error answer's "data" is dropped before it is read, so an error
 * whose data does not fit the success type (e.g. "" for an object) still reaches fail with its code.
 */
class CustomizeGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        val isBaseBean = TypeToken.get(type).rawType == BaseBean::class.java
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val json = gson.fromJson(it.charStream(), JsonElement::class.java)
                if (isBaseBean && json != null && json.isJsonObject) {
                    val code = json.asJsonObject.get("code")
                    if (code == null || !code.isJsonPrimitive || code.asString != BaseBean.SUCCESS_CODE.toString()) {
                        json.asJsonObject.remove("data")
                    }
                }
                adapter.fromJsonTree(json)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create() = CustomizeGsonConverterFactory(Gson())
    }
}
