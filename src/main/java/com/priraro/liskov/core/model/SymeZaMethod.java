/*
 * Defines two load methods, each holding a snake_case string; Moshi code generation makes no JSON
 * adapter for this enum.
 */
package com.priraro.liskov.core.model;

import com.squareup.moshi.JsonClass;

import companions.ArticleLoadMethodCompanion;

import org.jetbrains.annotations.NotNull;

@JsonClass(generateAdapter = false)
public enum SymeZaMethod {
	LOAD_BY_ID("load_by_id"),
	LOAD_BY_URL("load_by_url");

	@NotNull
	public static final ArticleLoadMethodCompanion Companion = new ArticleLoadMethodCompanion();

	@NotNull
	private final String value;

	SymeZaMethod(String value) {
		this.value = value;
	}
}
