/*
 * Pairs a URL string with a title; both non-null, compared by value.
 */
package jp.garrivan.papaikuji.data.model.bcp

data class BCPWebinarShort(val url: String,
                           val title: String)
