/*
 * Parses a JSON string into a JsonBean whose data type comes from the type argument of an
 * anonymous subclass, e.g. new ParserUtils<X>(){}.parse(json) gives a JsonBean<X>, using one
 * shared Gson instance.
 */
package com.g07072.gamebox.util;

import android.text.TextUtils;

import com.g07072.gamebox.bean.JsonBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParserUtils<T> {
    private static final Gson mGson = new GsonBuilder().create();
    private final Class<?> mClazz;

    public ParserUtils() {
        super();
        this.mClazz = JsonBean.class;
    }

    /**
     * Returns null for null or empty input and on any failure; a plain new ParserUtils<X>() has
     * Object as superclass, so the cast below throws, is caught and also yields null.
     */
    public JsonBean<T> parse(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            LogUtils.eOther("" + json);
            ParameterizedType pt = (ParameterizedType) this.getClass().getGenericSuperclass();
            ParameterizedType type = buildType(mClazz, pt.getActualTypeArguments());
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ParameterizedType buildType(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
