/*
 * Holds a last and first name as non-null strings, compared by value.
 */
package jp.garrivan.papaikuji.data.model.bcp

data class BCPUser(val lastName: String,
                   val firstName: String)
