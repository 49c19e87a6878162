package com.privavan.ruyi.kfs.base.okgo;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonUtil {

  public static <T> T getBean(String jsonData, Class<T> classOfT) {
    // A new Gson is built on each call, with String values routed through
    // NullStringToEmptyAdapterFactory. The server's keys are the property names with the first
    // letter upper-cased (State, ProName, ID ...).
    Gson gson = new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
        .create();
    return gson.fromJson(jsonData, classOfT);
  }

  public static <T> BaseBean<T> getBaseBean(String jsonData, Class<T> classOfT) {
    Gson gson = new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
        .create();
    // The payload type is given at runtime, so classOfT = User parses the JSON as BaseBean<User>.
    return gson.fromJson(jsonData, type(BaseBean.class, classOfT));
  }



  /**
   * A Class alone loses generic arguments, so this builds raw<args...> by hand for Gson; the owner
   * type is always null.
   */
  public static ParameterizedType type(final Class raw, final Type... args) {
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
