/*
 * Immutable value holding one family ID; data-class equality compares only that ID.
 */
package jp.garrivan.papaikuji.data.model.bcp

data class BCPGroupActionComplete(val familyId: Int)
