/*
 * Gson factory that returns a StringNullAdapter only for types whose raw class is exactly String.
 * For every other type it returns null, which tells Gson to keep looking through its other
 * factories.
 */
package com.privavan.ruyi.kfs.base.okgo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<T> rawType = (Class<T>) type.getRawType();
		if (rawType != String.class) {
			return null;
		}
		return (TypeAdapter<T>) new StringNullAdapter();
	}

}
